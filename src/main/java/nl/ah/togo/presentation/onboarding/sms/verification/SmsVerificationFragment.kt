/*
 * Onboarding step where the user enters an SMS code. The fragment is the view for an injected
 * SmsVerificationPresenter: it forwards completed input, resend taps and change-phone taps to the
 * presenter. In return it renders the phone number, errors, input and resend state the presenter
 * pushes back. Injection happens in onAttach, the presenter starts in onViewCreated and is
 * disposed in onDestroyView, and close reports completion through the step callback.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sms_verification.*
import nl.ah.togo.R
import nl.ah.togo.base.util.hideKeyboard
import nl.ah.togo.base.util.onKeyboardVisibilityChanged
import nl.ah.togo.base.util.setColorSpan
import nl.ah.togo.base.util.setTypefaceSpan
import nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingStepFragment
import nl.ah.togo.presentation.onboarding.OnboardingStep

class SmsVerificationFragment : OnboardingStepFragment(), SmsVerificationView, ChangePhoneListener {

    override fun onAttach(context: Context) {
        // Fills presenter and tracker before the superclass call, so both are set before any view
        // code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sms_verification, container, false)
    }

    @Inject
    lateinit var presenter: SmsVerificationPresenter

    @Inject
    lateinit var tracker: SmsTracker

    override fun onDestroyView() {
        // Pairs with presenter.start in onViewCreated and runs before the superclass tears down
        // the view.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OnboardingActivity)?.showStep(OnboardingStep.SMS_VERIFICATION)

        // The completion callback is wired before presenter.start, so a five-character code the
        // presenter fills in at start still reaches verifyCode.
        setupInputField()
        tracker.trackScreen()
        presenter.start()
        setupClickListeners()
    }

    override fun showPhoneNumber(phoneNumber: String) {
        smsVerificationBodyText.let {
            it.text = SpannableStringBuilder(getString(R.string.onboarding_step_sms_phonenumber_body, phoneNumber)).apply {
                // Spans cover the first occurrence of the number in the formatted text; e.g. a
                // ten-digit number starting at index 20 is styled from 20 to 30.
                val start = indexOf(phoneNumber)
                setTypefaceSpan(context, R.font.hamburg_ah_demi_bold, start, start + phoneNumber.length)
                setColorSpan(context, R.color.black, start, start + phoneNumber.length)
            }
        }
    }

    override fun fillInput(input: String) {
        sms_input_field.input = input
    }

    private fun setupInputField() {
        sms_input_field.onInputComplete = { code -> presenter.verifyCode(code) }
        activity?.let { activity ->
            activity.onKeyboardVisibilityChanged { isOpen ->
                if (isOpen) {
                    // When the keyboard opens, the scroll view jumps to its bottom so the lower
                    // content stays above the keyboard.
                    scrollView?.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    override fun showError() {
        showErrorDialog()
    }

    private fun requestChangePhone() {
        // Change-phone taps go through the presenter rather than straight to openChangePhone.
        presenter.onCancelClicked()
    }

    private fun requestResend() {
        presenter.onResendClicked()
    }

    private fun setupClickListeners() {
        smsVerficationResendButton.setOnClickListener { requestResend() }
        change_phone_button.setOnClickListener { requestChangePhone() }
    }

    override fun close() {
        // Hides the keyboard before reporting completion; if the step callback is null, nothing
        // further happens.
        activity?.let { it.hideKeyboard() }
        getStepCompletedCallback()?.invoke()
    }

    override fun showRetryError() {
        // Retry errors use the same dialog as showError.
        showErrorDialog()
    }

    override fun setResendEnabled(isEnabled: Boolean) {
        smsVerficationResendButton.isEnabled = isEnabled
    }

    private fun showErrorDialog() {
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(R.string.onboarding_step_sms_error_text)
        // The OK button cancels the dialog through the shared, stateless CancelClickListener.
        dialog.setPositiveButton(android.R.string.ok, CancelClickListener)
        dialog.create().show()
    }

    override fun openChangePhone() {
        startActivity(Intent(activity, ChangePhoneActivity::class.java))
    }
}
