/*
 * Loads the free transactions from the repository off the main thread, groups them into monthly
 * sections and drives the history view and analytics from the outcome. Each fetch replaces the
 * single subscription kept in disposable, and stop disposes it, so results from at most one
 * request reach the view. A non-empty list becomes sections with month headers, an empty one shows
 * the empty state, and a failure picks an error screen by exception type.
 */
package nl.ah.togo.presentation.transactionhistory

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import nl.ah.togo.R
import nl.ah.togo.base.util.isServerError
import nl.ah.togo.transaction.repository.TransactionRepository
import nl.ah.togo.transaction.model.Transaction
import nl.ah.togo.presentation.history.model.TransactionSection
import nl.ah.togo.presentation.support.SupportNavigator
import nl.ah.togo.presentation.transactions.TransactionViewModelMapper
import org.joda.time.DateTime
import retrofit2.HttpException

class TransactionHistoryPresenterImpl(
    private val view: TransactionHistoryView,
    private val analytics: OrderHistoryAnalytics,
    private val repository: TransactionRepository,
    private val tracker: SupportNavigator,
    private val context: Context,
    private val mapper: TransactionViewModelMapper
) : TransactionHistoryPresenter {

    private var disposable: Disposable? = null

    override fun start() {
        // The view keeps the last sections it was given, so a fragment whose view is rebuilt skips
        // the reload.
        if (view.getTransactions() == null) {
            view.showLoading()
            fetchTransactions()
        }
    }

    override fun stop() {
        disposable?.dispose()
    }

    /**
     * No loading view is shown here, because swipe-to-refresh shows its own spinner, which
     * hideLoading then stops.
     */
    override fun refresh() {
        fetchTransactions()
    }

    override fun onExportClicked() {
        analytics.trackExport()
        tracker.openFaq()
    }

    override fun onReload() {
        view.showLoading()
        fetchTransactions()
    }

    private fun fetchTransactions() {
        // Cancels any request still running, so an older response cannot overwrite a newer one.
        disposable?.dispose()

        disposable = repository.observeFreeTransactions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTransactionsFetched,
                        this::onFetchingTransactionsFailed
                )
    }

    private fun onTransactionsFetched(list: List<Transaction>) {
        view.hideError()
        view.hideLoading()

        // Every transaction needs a dateTime, since the !! calls throw otherwise. The key keeps
        // the year, so the same month in two different years gives two sections.
        if (list.isNotEmpty()) {
            analytics.trackFilled()

            view.hideEmptyState()

            // One section per month, in the order the transactions arrived
            view.showTransactions(list.groupBy { it.dateTime!!.toString("MMyyyy") }
                    .map { TransactionSection(getHeaderTitle(it.value.first().dateTime!!), mapper.mapTransactions(it.value)) })
        } else {
            analytics.trackEmptyState()
            view.showEmptyState()
        }
    }

    private fun onFetchingTransactionsFailed(error: Throwable) {
        analytics.trackError()

        view.hideLoading()
        view.hideEmptyState()

        when (error) {
            is IOException -> view.showConnectionError()
            is HttpException -> if (error.isServerError()) {
                view.showServerError()
            } else {
                view.showUnknownError()
            }
            else -> view.showUnknownError()
        }
    }

    private fun getHeaderTitle(transactionDateTime: DateTime): String {
        return if (isCurrentMonth(transactionDateTime)) {
            context.getString(R.string.transaction_history_header_this_month)
        } else {
            transactionDateTime.toString("MMMM yyyy")
        }
    }

    private fun isCurrentMonth(time: DateTime): Boolean {
        val currentDateTime = DateTime.now()

        // Both fields must match; otherwise the same month of an earlier year would also count as
        // this month.
        return time.monthOfYear == currentDateTime.monthOfYear && time.year == currentDateTime.year
    }
}
