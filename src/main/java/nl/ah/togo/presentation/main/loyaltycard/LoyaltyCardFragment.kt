/*
 * Fragment that shows the loyalty card barcode, acting as both card-number view and error view for
 * an injected presenter. The presenter is started once the view exists and stopped before the view
 * is torn down. In between it drives the progress bar and the barcode view through the callbacks,
 * while all three error callbacks are ignored.
 */
package nl.ah.togo.presentation.main.loyaltycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.cardnumber.CardNumberPresenter
import nl.ah.togo.presentation.cardnumber.CardNumberView
import nl.ah.togo.presentation.profile.card.view.CardBarcodeView

class LoyaltyCardFragment : DaggerFragment(), CardNumberView, ErrorView2 {

    @Inject lateinit var presenter: CardNumberPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Started here rather than in onCreateView because every callback uses requireView, which
        // throws until onCreateView has returned a view.
        presenter.start()
    }

    override fun onDestroyView() {
        // Stopped before super so no presenter callback reaches a view that is being destroyed.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_loyalty_card, container, false)
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(ResourceIds.loyaltyCardFragmentProgressBar).visibility = View.GONE
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(ResourceIds.loyaltyCardFragmentProgressBar).visibility = View.VISIBLE
    }

    override fun showCardNumber(
        cardNumber: String,
        barcode: String,
    ) {
        requireView().findViewById<CardBarcodeView>(ResourceIds.loyaltyCardFragmentBarcodeView).also {
            it.showBarcode(cardNumber, barcode)
            // The barcode view is made visible only after its data has been bound.
            it.isVisible = true
        }
    }

    override fun showGenericError() {
        // no-op
    }

    override fun showServerError() {
        // no-op
    }

    override fun showConnectivityError() {
        // no-op
    }
}
