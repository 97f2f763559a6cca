/*
 * Turns screen actions into view and navigator calls. Loading shows the list, going back opens the
 * support screen, and a tapped or requested transaction shows its details.
 */
package nl.ah.togo.presentation.transactions

import nl.ah.togo.presentation.history.model.TransactionViewModel
import nl.ah.togo.presentation.support.SupportNavigator

class TransactionHistoryPresenterImpl(
    private val view: TransactionHistoryView,
    private val navigator: SupportNavigator,
    private val tracker: OrderHistoryTracker
) : TransactionHistoryPresenter, TransactionListener {

    override fun loadTransactions() {
        view.showTransactionList()
    }

    override fun goBack() {
        navigator.openSupportActivity()
    }

    /**
     * Only the tap path records the order-details event. openTransaction, used for the intent,
     * shows details without tracking.
     */
    override fun onTransactionClicked(transaction: TransactionViewModel) {
        view.showTransactionDetails(transaction)
        tracker.trackOrderDetails()
    }

    override fun openTransaction(transaction: TransactionViewModel?) {
        if (transaction != null) {
            view.showTransactionDetails(transaction)
        }
    }

}
