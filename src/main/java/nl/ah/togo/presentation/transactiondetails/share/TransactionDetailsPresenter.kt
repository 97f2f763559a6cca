/*
 * Connects the details view to analytics and sharing. load records a screen view and shows the
 * view's transaction only when it is non-null. share runs the share action and then records an
 * export even if sharing failed.
 */
package nl.ah.togo.presentation.transactiondetails.share

import nl.ah.togo.presentation.history.model.TransactionViewModel

class TransactionDetailsPresenter(
        private val view: TransactionDetailsView,
        private val analytics: AnalyticsTracker,
        private val shareAction: ShareAction
) : TransactionDetailsCallbacks {

    override fun load() {
        analytics.trackScreenView()
        view.getTransaction()?.let { renderTransaction(it) }
    }

    override fun share() {
        shareAction.share()
        analytics.trackExport()
    }

    private fun renderTransaction(transaction: TransactionViewModel) {
        view.showTransaction(transaction)
    }
}
