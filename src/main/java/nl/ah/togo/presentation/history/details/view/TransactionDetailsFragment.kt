/*
 * Renders one history transaction that newInstance stores as a fragment argument. onViewCreated
 * sets up the product list and then calls presenter.load(). The presenter reads the argument
 * through getTransaction and draws it through showTransaction. The host uses captureScreenshot to
 * draw the content view into a bitmap.
 */
package nl.ah.togo.presentation.history.details.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.presentation.cart.view.CartSummaryView
import nl.ah.togo.presentation.cart.view.ProductAdapter
import nl.ah.togo.presentation.history.model.TransactionViewModel
import nl.ah.togo.presentation.transactiondetails.share.TransactionDetailsCallbacks
import nl.ah.togo.presentation.transactiondetails.share.TransactionDetailsView
import nl.ah.togo.presentation.transactions.TransactionHistoryToolbar

/**
 * Shows one transaction of the history: its header, status, products and totals.
 */
class TransactionDetailsFragment : Fragment(), TransactionDetailsView {

    /**
     * Both fields are injected in onAttach, so they are set before any view callback uses them.
     */
    @Inject lateinit var presenter: TransactionDetailsCallbacks
    @Inject lateinit var callbacks: TransactionHistoryToolbar

    private val productAdapter by lazy { ProductAdapter() }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callbacks.showBackIcon()

        view.findViewById<RecyclerView>(R.id.transactionDetailsProductList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = productAdapter
            isNestedScrollingEnabled = false
        }

        // Loading comes after the list and adapter are set up, so a showTransaction call made
        // straight from load finds them ready.
        presenter.load()
    }

    /**
     * Null when the fragment was not built through newInstance.
     */
    override fun getTransaction(): TransactionViewModel? = arguments?.getParcelable(TRANSACTION_EXTRA)

    override fun showTransaction(transaction: TransactionViewModel) {
        // view is null before onCreateView and after onDestroyView, so an update that arrives then
        // is dropped.
        view?.apply {
            findViewById<TextView>(R.id.transactionDetailsHeader).text = transaction.transactionHeader
            findViewById<TextView>(R.id.transactionDetailsStatus).apply {
                // A null status gives a null text, and a null drawable falls back to 0, which
                // shows no icon. PAID, FREE and UNKNOWN have no drawable, so they show no icon
                // either.
                text = transaction.status?.let { getString(it.text) }
                setCompoundDrawablesWithIntrinsicBounds(transaction.status?.drawable ?: 0, 0, 0, 0)
            }
            productAdapter.submitList(transaction.products.orEmpty().toMutableList())
            findViewById<CartSummaryView>(R.id.transactionDetailsSummary).viewModel = transaction.cartSummaryViewModel
        }
    }

    /**
     * The host calls this from its share button, so the presenter shares what is shown.
     */
    fun requestReload() {
        presenter.share()
    }

    /**
     * Draws the whole content, also the part scrolled out of sight. Null while it has no size.
     */
    fun captureScreenshot(): Bitmap? {
        val content = view?.findViewById<View>(R.id.transactionDetailsContent) ?: return null
        // Before layout the width or height is 0, and createBitmap throws for a zero size.
        if (content.width == 0 || content.height == 0) return null

        // ARGB_8888 takes 4 bytes per pixel, so content 1080 by 4000 pixels needs about 17 MB.
        return Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888).also {
            content.draw(Canvas(it))
        }
    }

    companion object {
        private const val TRANSACTION_EXTRA = "TRANSACTION_EXTRA"

        /**
         * As a Parcelable argument the transaction is restored with the fragment when the system
         * recreates it.
         */
        fun newInstance(transaction: TransactionViewModel) = TransactionDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable(TRANSACTION_EXTRA, transaction) }
        }
    }
}
