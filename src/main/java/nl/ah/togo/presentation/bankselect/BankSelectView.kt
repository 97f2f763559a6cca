/*
 * Calls a presenter makes on the bank selection screen: toggle loading, show banks.
 */
package nl.ah.togo.presentation.bankselect

import nl.ah.togo.domain.card.bank.model.Bank

interface BankSelectView {

    fun hideLoading()

    fun showLoading()

    fun showBanks(banks: List<Bank>)
}
