/*
 * Screen that shows the card number with an unblock button and a support link. It acts as the view
 * for the unblock presenter, the card number presenter and the error presenter. Injection runs in
 * onAttach. Once the view exists, the fragment tracks the screen, starts the card number load and
 * wires the clicks. Tapping unblock runs the status fetch, and an ACTIVE result pops the back
 * stack. When the view is destroyed, both presenters release their subscriptions.
 */
package nl.ah.togo.presentation.unblock.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_unblock_card.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.cardnumber.CardNumberPresenter
import nl.ah.togo.presentation.cardnumber.CardNumberView
import nl.ah.togo.presentation.unblock.UnblockCardAnalytics
import nl.ah.togo.presentation.unblock.UnblockCardPresenter
import nl.ah.togo.presentation.unblock.UnblockCardView

class UnblockCardFragment : Fragment(), UnblockCardView, CardNumberView, ErrorView2 {

    @Inject lateinit var presenter: UnblockCardPresenter
    @Inject lateinit var cardNumberPresenter: CardNumberPresenter
    @Inject lateinit var tracker: UnblockCardAnalytics

    /**
     * Shared listener for the cancel button. It does nothing beyond the dialog's own dismissal.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /**
     * The three error callbacks map onto the UNKNOWN, SERVER and CONNECTION states of the
     * errorView widget.
     */
    override fun showGenericError() {
        errorView.showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showServerError() {
        errorView.showError(ErrorView.ErrorState.SERVER)
    }

    override fun showConnectivityError() {
        errorView.showError(ErrorView.ErrorState.CONNECTION)
    }

    /**
     * A retry clears any shown error by hiding the error widget.
     */
    override fun showRetry() {
        errorView.hide()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super, so the presenter fields are set before any lifecycle code
        // can reach them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_unblock_card, container, false)

    override fun onDestroyView() {
        // Both presenters are stopped before super, so a late result cannot touch the synthetic
        // view references of a destroyed layout.
        cardNumberPresenter.stop()
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreen()
        cardNumberPresenter.start()
        setupClickListeners()
    }

    override fun showCardNumber(cardNumber: String, formattedCardNumber: String) {
        // Only the spaced form is shown, and the raw number is ignored.
        unblockCardNumber.text = formattedCardNumber
    }

    override fun showUnblockError() {
        unblockCardIconErrorMessage.showTimed(IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.card_unblock_error,
                colorRes = R.color.tomato,
                context = context))
    }

    override fun showSupportDialog() {
        // When the fragment is detached, context is null and no dialog is shown.
        context?.let {
            val dialogBuilder = AlertDialog.Builder(it)
            dialogBuilder.setTitle(R.string.support_phone_number)

            dialogBuilder.setNegativeButton(R.string.card_details_dialog_call_cancel, NoOpClickListener)

            dialogBuilder.setPositiveButton(R.string.card_details_dialog_call_confirm,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Confirming hands off to the presenter, which dials through
                            // SupportNavigator.
                            presenter.callSupport()
                        }
                    })

            dialogBuilder.show()
        }
    }

    override fun showLoading() {
        unblockCardLoadingView.show()
    }

    override fun hideLoading() {
        unblockCardLoadingView.hide()
    }

    override fun closeScreen() {
        // When the fragment is not attached, fragmentManager is null and nothing happens.
        fragmentManager?.popBackStack()
    }

    private fun setupClickListeners() {
        unblockCardButton.setOnClickListener { startUnblock() }
        contactSupportTextView.setOnClickListener { onSupportClicked() }
    }

    /**
     * Each tap starts a new status fetch, even while an earlier one is still running.
     */
    private fun startUnblock() = presenter.start()

    fun onSupportClicked() = presenter.onSupportClicked()

}
