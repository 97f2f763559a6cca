/*
 * Holds the last chosen bank, which is null until the first choice. Each call to selectBank
 * notifies every listener, even when the same bank is chosen again.
 */
package nl.ah.togo.presentation.bankselect

import nl.ah.togo.domain.card.bank.model.Bank

class BankSelection {

    val listeners: MutableList<BankSelectionListener> = mutableListOf()

    var selectedBank: Bank? = null
        private set

    fun selectBank(bank: Bank) {
        selectedBank = bank
        // The field is updated before notifying, so listeners that read selectedBank see the new
        // bank.
        listeners.forEach { it.onBankSelected(bank) }
    }

    interface BankSelectionListener {
        fun onBankSelected(bank: Bank)
    }
}
