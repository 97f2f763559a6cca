/*
 * Shows the transaction history as a sticky-header list and acts as the view for the injected
 * presenter, switching between loading, list, empty and error states as the presenter calls in.
 * Once the view exists, it attaches the adapter, starts the presenter and wires swipe refresh, the
 * error view's reload and the export text to presenter calls. The last sections shown are kept in
 * a field that outlives the view, and the presenter is stopped when the view is destroyed.
 */
package nl.ah.togo.presentation.transactions.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalsanix.stickyheader.StickyHeaderLayoutManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_transactions_list.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.presentation.history.model.TransactionSection
import nl.ah.togo.presentation.transactions.TransactionHistoryAdapter
import nl.ah.togo.presentation.transactions.TransactionHistoryToolbar
import nl.ah.togo.presentation.transactions.TransactionListener
import nl.ah.togo.presentation.transactionhistory.TransactionHistoryPresenter
import nl.ah.togo.presentation.transactionhistory.TransactionHistoryView

class TransactionListFragment : Fragment(), TransactionHistoryView {

    @Inject lateinit var presenter: TransactionHistoryPresenter
    @Inject lateinit var onTransactionClickListener: TransactionListener
    @Inject lateinit var transactionScreenCallbacks: TransactionHistoryToolbar

    private val adapter: TransactionHistoryAdapter by lazy { TransactionHistoryAdapter() }
    /**
     * Null until the first showTransactions call; the presenter reads it through getTransactions
     * to decide whether start must load.
     */
    private var transactions: List<TransactionSection>? = null

    override fun showEmptyState() {
        transactionHistoryList.visibility = View.GONE
        // Made visible again here because the error states hide the swipe layout.
        transactionHistorySwipRefreshLayout.visibility = View.VISIBLE
        transactionHistoryEmptyState.visibility = View.VISIBLE
    }

    override fun getTransactions(): List<TransactionSection>? = transactions

    override fun hideLoading() {
        transactionHistoryLoadingView.hide()
        // Also stops the swipe-to-refresh spinner after a pull to refresh.
        transactionHistorySwipRefreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        transactionHistoryLoadingView.show()
    }

    override fun showServerError() {
        // The error view takes the place of the whole swipe layout; only showEmptyState and
        // showTransactionList make that layout visible again.
        transactionHistorySwipRefreshLayout.visibility = View.GONE
        transactionHistoryErrorView.showError(ErrorView.ErrorState.SERVER)
    }

    override fun hideError() {
        transactionHistoryErrorView.hide()
    }

    override fun showUnknownError() {
        transactionHistorySwipRefreshLayout.visibility = View.GONE
        transactionHistoryErrorView.showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showConnectionError() {
        transactionHistorySwipRefreshLayout.visibility = View.GONE
        transactionHistoryErrorView.showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun hideEmptyState() {
        transactionHistoryEmptyState.visibility = View.GONE
    }

    override fun showTransactions(transactions: List<TransactionSection>?) {
        this.transactions = transactions
        // A null list is stored as null but rendered as an empty list.
        showTransactionList(transactions ?: emptyList())
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the presenter and listeners exist before any view
        // callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transactions_list, container, false)
    }

    override fun onDestroyView() {
        // Disposes the pending request, so a late result cannot reach views that no longer exist.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactionScreenCallbacks.showCloseIcon()

        setupRecyclerView()

        presenter.start()

        transactionHistorySwipRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        transactionHistoryErrorView.onReloadClick = {
            presenter.onReload()
        }

        adapter.listener = onTransactionClickListener

        transactionHistoryExportText.setOnClickListener {
            presenter.onExportClicked()
        }
    }

    private fun setupRecyclerView() {
        transactionHistoryList.adapter = adapter
        transactionHistoryList.layoutManager = StickyHeaderLayoutManager()
    }

    private fun showTransactionList(list: List<TransactionSection>) {
        transactionHistorySwipRefreshLayout.visibility = View.VISIBLE
        transactionHistoryList.visibility = View.VISIBLE
        adapter.setSections(list)
    }
}
