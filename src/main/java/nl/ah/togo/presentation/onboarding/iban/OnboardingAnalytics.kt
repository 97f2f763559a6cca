/*
 * Analytics events the bank verification presenter reports: payment, bank choice, help, bank
 * selection.
 */
package nl.ah.togo.presentation.onboarding.iban

import nl.ah.togo.domain.card.bank.model.Bank

interface OnboardingAnalytics {

    fun trackProcessPayment()

    fun trackChooseBank()

    fun trackSeeHowItWorks()

    fun trackBankSelected(bank: Bank)

}
