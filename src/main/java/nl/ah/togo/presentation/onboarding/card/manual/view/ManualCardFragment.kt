/*
 * Runs the manual card-number step of onboarding. It injects a presenter and tracker, links the
 * input field's text callback to the enter button and the shared message view, and keeps the
 * scroll view at the bottom while the keyboard opens or closes. Submitting removes spaces from the
 * typed text and passes it to the presenter. As CardRegistrationFinisher, the fragment forwards
 * finishRegistration to the step-completed callback. When the view is destroyed, it clears the
 * message view's button handler, disposes the presenter and hides the keyboard.
 */
package nl.ah.togo.presentation.onboarding.card.manual.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_card_manual.*
import nl.ah.togo.R
import nl.ah.togo.base.util.hideKeyboard
import nl.ah.togo.base.util.onKeyboardVisibilityChanged
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.injection.activity.CardNumberFormatter
import nl.ah.togo.presentation.onboarding.activity.manual.CardEntryTracker
import nl.ah.togo.presentation.onboarding.activity.manual.CardRegistrationFinisher
import nl.ah.togo.presentation.onboarding.activity.manual.CardRegistrationPresenter
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingStepFragment

class ManualCardFragment : OnboardingStepFragment(), CardRegistrationFinisher {

    @Inject
    lateinit var presenter: CardRegistrationPresenter

    @Inject
    lateinit var tracker: CardEntryTracker

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes sure the lateinit presenter and tracker are set
        // before onViewCreated and later callbacks read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_card_manual, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OnboardingActivity)?.showStep(OnboardingStep.CARD_MANUAL)

        tracker.trackManualEntryScreen()

        setupInputField()

        observeKeyboard()

        applyScreenType()

        cardManualEnterButton.setOnClickListener { submitCard() }
    }

    override fun finishRegistration() {
        // The callback is nullable, so finishing does nothing if no step-completed callback is
        // set.
        getStepCompletedCallback()?.invoke()
    }

    override fun onDestroyView() {
        // Clears any button handler left on the message view; the activity owns that view, so it
        // outlives this fragment's view.
        activity?.findViewById<IconMessageView>(R.id.messageView)?.onButtonClick = null

        presenter.dispose()
        activity?.let { it.hideKeyboard() }
        super.onDestroyView()
    }

    private fun updateEnterButton(cardNumber: String) {
        // The text here is the raw EditText content, without formatting spaces. The button is
        // enabled only at exactly 13 characters, so 12 digits keeps it disabled.
        cardManualEnterButton.isEnabled = cardNumber.length == CARD_NUMBER_LENGTH
    }

    private fun applyScreenType() {
        // Missing arguments give null and a missing key gives 0, so both keep the default header
        // from the layout.
        val type = arguments?.getInt(SCREEN_TYPE_EXTRA)
        if (type == SCREEN_TYPE_EDIT) {
            showEditCardHeader()
        }
    }

    private fun setupInputField() {
        // Each text change reported by the field goes to onTextChanged below.
        cardManualInputField.onTextChanged = ::onTextChanged
        cardManualInputField.showKeyboard()
    }

    private fun observeKeyboard() {
        // Scrolls once right away and again on every keyboard change, so the bottom of the content
        // stays visible as the available height changes.
        scrollToBottom()
        activity?.let { activity ->
            activity.onKeyboardVisibilityChanged {
                scrollToBottom()
            }
        }
    }

    private fun submitCard() {
        presenter.registerCard(CardNumberFormatter.stripSpaces(cardManualInputField.getText()))
    }

    private fun onTextChanged(text: String) {
        updateEnterButton(text)
        // Any edit hides the current message, for example an earlier invalid-card error.
        activity?.findViewById<IconMessageView>(R.id.messageView)?.hide()
    }

    private fun scrollToBottom() {
        // Posting delays the scroll until pending layout has run, so fullScroll sees the new size.
        // The safe call skips the scroll once the view is gone.
        cardManualScrollView?.let { it.post(ScrollToBottomRunnable(it)) }
    }

    private fun showEditCardHeader() {
        cardManualHeader.setText(R.string.onboarding_manual_edit_card_header)
    }

    companion object {
        private const val SCREEN_TYPE_EXTRA = "SCREEN_TYPE_EXTRA"
        private const val SCREEN_TYPE_EDIT = 1
        private const val CARD_NUMBER_LENGTH = 13

        /**
         * These are the only arguments built here. A fragment created without them shows the
         * manual-entry header.
         */
        fun createArguments(): Bundle = Bundle().apply {
            putInt(SCREEN_TYPE_EXTRA, SCREEN_TYPE_EDIT)
        }
    }
}
