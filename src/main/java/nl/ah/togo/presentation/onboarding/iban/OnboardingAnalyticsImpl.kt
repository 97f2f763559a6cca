/*
 * Maps each onboarding analytics call to a Tracker event with a readable name and a kebab-case
 * key; bank selection also puts the bank name into the key and an extra argument.
 */
package nl.ah.togo.presentation.onboarding.iban

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.domain.card.bank.model.Bank

class OnboardingAnalyticsImpl(
    private val tracker: Tracker
) : OnboardingAnalytics {

    /**
     * Not in the interface, so only callers holding the concrete type can record this screen view.
     */
    fun trackLinkBankAccountScreen() {
        tracker.trackScreen("link-bank-account-screen")
    }

    override fun trackProcessPayment() {
        tracker.trackEvent(
            "Process payment 1 cent",
            "process-payment-1-cent"
        )
    }

    override fun trackChooseBank() {
        tracker.trackEvent(
            "Choose bank",
            "choose-bank"
        )
    }

    override fun trackSeeHowItWorks() {
        tracker.trackEvent(
            "See how it works bank screen",
            "see-how-it-works-bank-screen"
        )
    }

    override fun trackBankSelected(bank: Bank) {
        // A bank named X yields the key bank-selected-X.
        tracker.trackEvent(
            "Bank selected",
            "bank-selected-${bank.name}",
            bank.name
        )
    }

}
