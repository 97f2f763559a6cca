/*
 * Runs the card screen. It shows the card number and barcode, an NFC switch, and active or blocked
 * panels chosen by the card status. Three injected presenters call back into this fragment through
 * the view interfaces it implements: showCardStatus, showCardNumber, setChecked, and the dialog
 * and error methods. onViewCreated starts loading and registers an NFC broadcast receiver, and
 * onDestroyView unregisters it and stops two of the presenters. blockState and
 * pendingUnblockMessage carry state from a button click to a later status render.
 */
package nl.ah.togo.presentation.profile.card.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_card_details.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.presentation.profile.card.CardSection
import nl.ah.togo.presentation.profile.card.CardStatus
import nl.ah.togo.presentation.profile.card.CardStatusTracker
import nl.ah.togo.presentation.profile.card.CardStatusView
import nl.ah.togo.presentation.profile.card.ProfileCardNavigator
import nl.ah.togo.presentation.cardnumber.CardNumberPresenter
import nl.ah.togo.presentation.cardnumber.CardNumberView
import nl.ah.togo.presentation.unblock.view.UnblockCardFragment
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.nfc.settings.NfcDialogs
import nl.ah.togo.presentation.nfc.settings.NfcPresenter
import nl.ah.togo.presentation.nfc.settings.NfcStateReceiver
import nl.ah.togo.presentation.nfc.settings.NfcView

/**
 * The fragment acts as the view for CardSection, CardNumberPresenter and NfcPresenter, and as the
 * ProfileCardNavigator.
 */
class CardDetailsFragment : Fragment(), CardStatusView, CardNumberView, NfcView,
    ErrorView2, ProfileCardNavigator {
    // Set when an unblock is requested, so the success message shows once the card is active again
    private var pendingUnblockMessage: Boolean = false
    /**
     * Holds the last status passed to showCardStatus and decides what the unblock button does. It is
     * ACTIVE until the first render.
     */
    private var blockState = CardStatus.ACTIVE

    @Inject
    lateinit var presenter: CardSection

    @Inject
    lateinit var cardNumberPresenter: CardNumberPresenter

    @Inject
    lateinit var nfcSettingsPresenter: NfcPresenter

    @Inject
    lateinit var profileScreenCallbacks: ProfileNavigationCallbacks

    @Inject
    lateinit var nfcSettingsDialogHelper: NfcDialogs

    @Inject
    lateinit var tracker: CardStatusTracker

    /**
     * The receiver is built on first access, in onViewCreated, and forwards NFC state to
     * nfcSettingsPresenter.setChecked. Registering and unregistering both go through this
     * property, so they use the same instance.
     */
    private val nfcHelperLazy by lazy { NfcStateReceiver(nfcSettingsPresenter::setChecked) }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so every @Inject field is set before any later
        // lifecycle callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_card_details, container, false)
    }

    override fun onDestroyView() {
        // This undoes the registerReceiver call in onViewCreated. The presenters are stopped
        // before the view is torn down.
        activity?.unregisterReceiver(nfcHelperLazy)
        cardNumberPresenter.stop()
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreen()
        // The card status arrives later through showCardStatus, which picks the panel to show.
        presenter.loadAccountStatus()
        // The reload button on the error view refreshes only the card number.
        cardDetailsErrorView.onReloadClick = { cardNumberPresenter.refresh() }
        bindNfcSwitch()
        profileScreenCallbacks.showCardDetailsTitle()
        nfcSettingsPresenter.refresh()
        cardNumberPresenter.start()
        activity?.registerReceiver(nfcHelperLazy, nfcHelperLazy.getIntentFilter())

        bindClickListeners()
    }

    private fun bindClickListeners() {
        cardDetailsCancelNfcText.setOnClickListener { requestCancelNfc() }
        cardDetailsUnblockCardButton.setOnClickListener { onUnblockRequested() }
        cardDetailsCancelBlockText.setOnClickListener { requestCancelBlock() }
        cardDetailsBlockCardButton.setOnClickListener { requestBlockCard() }
    }

    private fun bindNfcSwitch() {
        cardDetailsNfcSwitch.setOnCheckedChangeListener { _, isChecked ->
            nfcSettingsPresenter.onSwitchToggled(isChecked)
            // The switch keeps its state until the presenter reports it through setChecked
            cardDetailsNfcSwitch.isChecked = !isChecked
        }
    }

    private fun showActiveCard() {
        cardDetailsActiveContainer.visibility = View.VISIBLE
        cardDetailsBlockedContainer.visibility = View.GONE

        // The flag is cleared before the message is shown, so the success message appears for the
        // first ACTIVE status after an unblock click only.
        if (pendingUnblockMessage) {
            pendingUnblockMessage = false
            showUnblockSuccessMessage()
        }
    }

    private fun showAccountBlocked() {
        // The account-blocked variant relabels the unblock button to call customer service. A
        // click then goes to onUnblockConfirmed, because blockState is BLACKLISTED_ACCOUNT.
        cardDetailsBlockedTitle.text = getString(R.string.card_details_account_blocked_title)
        cardDetailsBlockedExplanation.text = getString(R.string.card_details_account_blocked_explanation)
        cardDetailsUnblockCardButton.text = getString(R.string.card_details_call_customer_service)

        cardDetailsActiveContainer.visibility = View.GONE
        cardDetailsBlockedContainer.visibility = View.VISIBLE

        showBlockedMessage(R.string.card_details_account_blocked_item_view_message)
    }

    private fun showCardBlocked2() {
        // This variant has the same layout as the account one but uses card-level texts. Its
        // button also leads to customer service.
        cardDetailsBlockedTitle.text = getString(R.string.card_details_blocked_title)
        cardDetailsBlockedExplanation.text = getString(R.string.card_details_card_blocked_explanation)
        cardDetailsUnblockCardButton.text = getString(R.string.card_details_call_customer_service)

        cardDetailsActiveContainer.visibility = View.GONE
        cardDetailsBlockedContainer.visibility = View.VISIBLE

        showBlockedMessage(R.string.card_details_card_blocked_item_view_message)
    }

    private fun showBlockedMessage(@StringRes stringRes: Int) {
        // The same timed red stop icon is used for both blacklisted states. Only the text differs.
        cardDetailsIconMessageView.showTimed(IconMessage(R.drawable.ic_message_stop, stringRes, colorRes = R.color.tomato, context = context))
    }

    private fun showBlockedCardTip() {
        // This is the only blocked variant whose button says unblock card. It also shows no timed
        // message.
        cardDetailsBlockedTitle.text = getString(R.string.card_details_blocked_title)
        cardDetailsBlockedExplanation.text = getString(R.string.card_details_blocked_card_tip)
        cardDetailsUnblockCardButton.text = getString(R.string.card_details_unblock_card)

        cardDetailsActiveContainer.visibility = View.GONE
        cardDetailsBlockedContainer.visibility = View.VISIBLE
    }

    private fun showUnblockSuccessMessage() {
        cardDetailsIconMessageView.showTimed(IconMessage(R.drawable.ic_onboarding_message_thumbs_up, R.string.card_details_unblock_success, context = context))
    }

    /**
     * rawNumber is the value encoded into the barcode, and messageRes is the text shown both in
     * the number field and as the barcode caption.
     */
    override fun showCardNumber(rawNumber: String, messageRes: String) {
        cardDetailsCardNumberField.setTextValue(messageRes)
        cardDetailsBarcodeView.showRotatedBarcode(rawNumber, messageRes)
    }

    override fun showTurnOffDialog() {
        nfcSettingsDialogHelper.showTurnOffDialog()
    }

    /**
     * The dialog uses the card_block_confirm strings. The positive button calls
     * presenter.confirmBlockCard, and the negative button only dismisses. Without an attached
     * context, nothing is shown.
     */
    override fun showUnblockDialog() {
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(R.string.card_block_confirm_title)
                setMessage(R.string.card_block_confirm_message)
                setNegativeButton(R.string.card_block_confirm_cancel, { _, _ -> })
                setPositiveButton(R.string.card_block_confirm_block, { _, _ -> presenter.confirmBlockCard() })
                show()
            }
        }
    }

    override fun showTurnOnDialog() {
        nfcSettingsDialogHelper.showTurnOnDialog()
    }

    override fun setChecked(isChecked: Boolean) {
        // The listener is removed so that this programmatic change does not call onSwitchToggled
        // again. The listener is then bound again for the next user toggle.
        cardDetailsNfcSwitch.setOnCheckedChangeListener(null)
        cardDetailsNfcSwitch.apply { this.isChecked = isChecked }
        bindNfcSwitch()
    }

    override fun showLoading() {
        cardDetailsLoadingView.show()
    }

    override fun hideLoading() {
        cardDetailsLoadingView.hide()
    }

    override fun showUpdateError() {
        cardDetailsIconMessageView.showTimed(IconMessage(R.drawable.ic_message_stop, R.string.card_block_error, colorRes = R.color.tomato, context = context))
    }

    override fun showGenericError() {
        cardDetailsErrorView.showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showServerError() {
        cardDetailsErrorView.showError(ErrorView.ErrorState.SERVER)
    }

    override fun showCardStatus(status: CardStatus) {
        // The status is stored before rendering so that onUnblockRequested acts on the latest one.
        blockState = status
        when (status) {
            CardStatus.ACTIVE -> showActiveCard()
            CardStatus.BLOCKED -> showBlockedCardTip()
            CardStatus.BLACKLISTED_CARD -> showCardBlocked2()
            CardStatus.BLACKLISTED_ACCOUNT -> showAccountBlocked()
        }
    }

    override fun showCardBlocked() {
        // The dialog's title is the support phone number. Confirming hands off to
        // presenter.onCallSupport.
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(R.string.support_phone_number)
                setNegativeButton(R.string.card_details_dialog_call_cancel, { _, _ -> })
                setPositiveButton(R.string.card_details_dialog_call_confirm, { _, _ -> presenter.onCallSupport() })
                show()
            }
        }
    }

    override fun showBlockedNotice() {
        cardDetailsIconMessageView.showTimed(IconMessage(R.drawable.ic_onboarding_message_thumbs_up, R.string.card_details_block_success, context = context))
    }

    override fun showConnectivityError() {
        cardDetailsErrorView.showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun showRetry() {
        // When a retry is requested, the error view is hidden.
        cardDetailsErrorView.hide()
    }

    override fun showNoNfcDialog() {
        nfcSettingsDialogHelper.showNoNfcDialog()
    }

    override fun goBack() {
        // This shows UnblockCardFragment and keeps this screen on the back stack, because
        // skipBackStack defaults to false.
        replaceFragment(UnblockCardFragment())
    }

    // Shows the fragment in the profile navigation container, on the back stack unless skipped
    fun replaceFragment(fragment: Fragment, skipBackStack: Boolean = false) {
        // When the fragment is not attached to a FragmentManager, nothing happens. The back-stack
        // entry is named after the new fragment's class, while the tag reuses this fragment's tag.
        fragmentManager?.beginTransaction()?.apply {
            if (!skipBackStack) {
                addToBackStack(fragment.javaClass.simpleName)
            }
            replace(R.id.profileNavigationFragmentContainer, fragment, this@CardDetailsFragment.tag)
        }?.commit()
    }

    private fun onUnblockRequested() {
        // Only BLOCKED, whose button reads "unblock card", unblocks in the app and queues the
        // success message. BLACKLISTED_CARD and BLACKLISTED_ACCOUNT show a customer-service button and go
        // to presenter.onUnblockConfirmed().
        when (blockState) {
            // Example: a status of BLOCKED sets the flag here. When the presenter later reports
            // ACTIVE, showActiveCard shows the unblock success message once.
            CardStatus.BLOCKED -> {
                pendingUnblockMessage = true
                presenter.onUnblockClicked()
            }
            else -> presenter.onUnblockConfirmed()
        }
    }

    private fun requestBlockCard() {
        // Blocking goes through the presenter, which can answer with showUnblockDialog,
        // showBlockedNotice or showUpdateError.
        presenter.onBlockClicked()
    }

    private fun requestCancelBlock() {
        // Cancelling a block has no in-app action and hands off to onEmailSupport.
        presenter.onEmailSupport()
    }

    private fun requestCancelNfc() {
        // Cancelling NFC takes the same email-support path as cancelling a block.
        presenter.onEmailSupport()
    }
}
