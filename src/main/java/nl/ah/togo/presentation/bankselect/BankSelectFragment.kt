/*
 * Shows the bank list and forwards row taps and the confirm and cancel buttons to an injected
 * BankSelectPresenter. It also acts as the BankSelectView the presenter drives to toggle loading
 * and push banks. The presenter is attached only once the view exists and the list adapter is set.
 * It is detached in onDestroyView, so its work is bound to the view's lifetime.
 */
package nl.ah.togo.presentation.bankselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.domain.card.bank.model.Bank
import nl.ah.togo.presentation.loading.LoadingView

class BankSelectFragment : Fragment(), BankSelectView {

    @Inject
    lateinit var presenter: BankSelectPresenter

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter and its last list. The presenter must already be injected when a row is tapped.
     */
    private val adapter by lazy {
        BankListAdapter().apply {
            bankClickListener = { presenter.selectBank(it) }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so presenter is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_bank_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // attach can call showLoading at once, which uses requireView; that is why it runs here
        // and not earlier.
        presenter.attach()
        setupClickListeners()
    }

    override fun onDestroyView() {
        // Detaching first stops pending results from reaching requireView, which throws after the
        // view is gone.
        presenter.detach()
        super.onDestroyView()
    }

    override fun hideLoading() {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView).hide()
    }

    override fun showLoading() {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView).show()
    }

    override fun showBanks(banks: List<Bank>) {
        adapter.banks = banks
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = adapter
    }

    private fun setupClickListeners() {
        requireView().findViewById<FloatingActionButton>(ResourceIds.confirmButton).setOnClickListener { confirmSelection() }
        requireView().findViewById<FloatingActionButton>(ResourceIds.cancelButton).setOnClickListener { cancelSelection() }
    }

    private fun confirmSelection() = presenter.onConfirm()

    private fun cancelSelection() = presenter.onCancel()
}
