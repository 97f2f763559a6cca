/*
 * Actions the bank selection screen forwards to its presenter, bracketed by attach and detach.
 */
package nl.ah.togo.presentation.bankselect

import nl.ah.togo.domain.card.bank.model.Bank

interface BankSelectPresenter {

    fun attach()

    fun detach()

    fun selectBank(bank: Bank)

    fun onConfirm()

    fun onCancel()
}
