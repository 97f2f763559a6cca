/*
 * Shows the alcohol warning dialog with a styled footer and, once the card number presenter
 * delivers it, a rotated card barcode. onViewCreated tracks the screen, builds the footer, starts
 * the presenter and binds the buttons, and onDestroyView stops the presenter. Every error callback
 * hides the barcode instead of showing a message.
 */
package nl.ah.togo.presentation.alcohol

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerDialogFragment
import kotlinx.android.synthetic.main.fragment_alcohol_warning.*
import nl.ah.togo.R
import nl.ah.togo.base.util.setColorSpan
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.cardnumber.CardNumberPresenter
import nl.ah.togo.presentation.cardnumber.CardNumberView

class AlcoholWarningFragment :
        DaggerDialogFragment(),
        CardNumberView,
        ErrorView2 {

    /**
     * Must be assigned before onViewCreated, or reading it throws
     * UninitializedPropertyAccessException; it is started for each created view and stopped in
     * onDestroyView.
     */
    lateinit var cardNumberPresenter: CardNumberPresenter

    lateinit var tracker: AlcoholTracker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Makes the window background transparent so only the inflated layout is drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_alcohol_warning, container, false)
    }

    override fun onDestroyView() {
        cardNumberPresenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.trackScreenView();

        showAlcoholWarningFooter();

        // Results arrive through showCardNumber or through one of the three error callbacks.
        cardNumberPresenter.start()

        bindButtons()
    }

    override fun showCardNumber(cardNumber: String, barcodeUrl: String) {
        // Only this callback makes the barcode container visible.
        alcoholWarningBarcodeContainer.visibility = View.VISIBLE
        fragment_single_card_barcode
                .showRotatedBarcode(cardNumber, barcodeUrl)
    }

    override fun showGenericError() {
        alcoholWarningBarcodeContainer.visibility = View.GONE
    }

    override fun showServerError() {
        alcoholWarningBarcodeContainer.visibility = View.GONE
    }

    override fun showConnectivityError() {
        alcoholWarningBarcodeContainer.visibility = View.GONE
    }

    private fun bindButtons() {
        fragment_alcohol_warning_button.setOnClickListener {
            tracker.trackOkayClicked()
            // Only this button is tracked; the other dismiss button closes the dialog without an
            // event.
            dismiss()
        }

        fragment_single_card_dismiss_button.setOnClickListener {
            dismiss()
        }
    }

    private fun showAlcoholWarningFooter() {
        alcoholWarningFooter.apply {
            val redString = SpannableStringBuilder(getString(R.string.alcohol_warning_footer_second))

            // Colours the whole second string, from index 0 to its length.
            redString.setColorSpan(this@AlcoholWarningFragment.context, R.color.greyish_brown, 0, redString.length)

            // TextUtils.concat keeps the span, giving the first string, a space, then the coloured
            // second string.
            val combinedStrings = TextUtils.concat(getString(R.string.alcohol_warning_footer_first), " ", redString)

            text = combinedStrings
        }
    }
}
