/*
 * Hosts the order-history flow in a child container. The presenter first places a list fragment
 * there, then detail fragments replace it and are pushed onto the child back stack. Three floating
 * buttons drive the screen: close tracks the event, clears the pending transaction extra and
 * presses back on the activity; back delegates to the presenter; share asks a showing details
 * fragment to reload. A transaction can also arrive through the activity intent; it is opened once
 * and the extra is then removed. The toolbar methods swap the close button's icon and show or hide
 * the share button.
 */
package nl.ah.togo.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.history.details.view.TransactionDetailsFragment
import nl.ah.togo.presentation.history.model.TransactionViewModel
import nl.ah.togo.presentation.transactions.list.TransactionListFragment

class TransactionHistoryFragment : DaggerFragment(), TransactionHistoryView, TransactionHistoryToolbar {

    @Inject lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var presenter: TransactionHistoryPresenter
    @Inject lateinit var tracker: OrderHistoryTracker

    /**
     * Acts only for the OPEN_TRANSACTION action. Once the extra is removed, a later call on the
     * same intent passes null, which the presenter ignores.
     */
    private fun openTransactionFromIntent() {
        activity?.intent?.let {
            if (it.action == "OPEN_TRANSACTION") {
                presenter.openTransaction(it.getParcelableExtra("OPEN_TRANSACTION_EXTRA"))
                it.removeExtra("OPEN_TRANSACTION_EXTRA")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.loadTransactions()
        // Must follow loadTransactions. Both commits run in order, so the details fragment
        // replaces the list, and popping the back stack returns to the list.
        openTransactionFromIntent()
        setupFabListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun closeScreen() {
        tracker.trackCloseOrderHistory()

        // The extra is cleared here too, so a later view creation on the same intent does not
        // reopen the transaction.
        activity?.intent?.removeExtra("OPEN_TRANSACTION_EXTRA")
        activity?.onBackPressed()
    }

    private fun notifyDetailsFragment() {
        // Looks the fragment up by the same tag that openDetailsFragment uses. If no details
        // fragment is present, nothing happens.
        val tag = TransactionDetailsFragment::class.java.simpleName
        childFragmentManager.findFragmentByTag(tag)?.let {
            if (it is TransactionDetailsFragment) {
                it.requestReload()
            }
        }
    }

    private fun handleBack() {
        presenter.goBack()
    }

    private fun setupFabListeners() {
        view?.apply {
            findViewById<FloatingActionButton>(ResourceIds.closeFab).apply {
                setOnClickListener { closeScreen() }
            }
            findViewById<FloatingActionButton>(ResourceIds.backFab).apply {
                setOnClickListener { handleBack() }
            }
            findViewById<FloatingActionButton>(ResourceIds.shareFab).apply {
                setOnClickListener { notifyDetailsFragment() }
            }
        }
    }

    /**
     * Context and view are both optional here, so calling this or setCloseIcon while detached, or
     * before the view exists, does nothing.
     */
    private fun setBackIcon() {
        context?.let {
            view?.findViewById<FloatingActionButton>(ResourceIds.closeFab)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_small_chevron_left_blue))
            }
        }
    }

    private fun setCloseIcon() {
        context?.let {
            view?.findViewById<FloatingActionButton>(ResourceIds.closeFab)?.apply {
                setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_close_blue))
            }
        }
    }

    private fun openDetailsFragment(transaction: TransactionViewModel) {
        val tag = TransactionDetailsFragment::class.java.simpleName
        // The four animations cover entering and exiting on push, then the reverse pair when the
        // back stack pops. The tagged back-stack entry lets a pop return to the list.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
            replace(R.id.transactionHistoryFragmentContainer, TransactionDetailsFragment.newInstance(transaction), tag)
            addToBackStack(tag)
            commit()
        }
    }

    override fun showTransactionDetails(transaction: TransactionViewModel) {
        openDetailsFragment(transaction)
    }

    override fun showBackIcon() {
        setBackIcon()
        view?.findViewById<FloatingActionButton>(ResourceIds.shareFab)?.show()
    }

    override fun showTransactionList() {
        val transactionListFragment = TransactionListFragment()
        // Not added to the back stack, so this list is the base that popping a details fragment
        // returns to. It replaces whatever the container already holds.
        childFragmentManager.beginTransaction().replace(R.id.transactionHistoryFragmentContainer, transactionListFragment).commit()
    }

    override fun showCloseIcon() {
        setCloseIcon()
        view?.findViewById<FloatingActionButton>(ResourceIds.shareFab)?.hide()
    }

}
