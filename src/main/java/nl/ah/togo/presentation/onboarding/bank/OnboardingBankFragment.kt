/*
 * Shows the bank-linking step, where the user picks a bank, gives consent and starts verification.
 * The fragment serves as the IbanScreen of the injected presenter. It attaches the presenter once
 * the view exists, starts it on resume, stops it on pause and detaches it when the view is
 * destroyed. The consent checkbox decides whether input is valid, and a successful verification
 * finishes the step after a one-second delay through a handler that the fragment clears on
 * teardown.
 */
package nl.ah.togo.presentation.onboarding.bank

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_onboarding_bank.*
import nl.ah.togo.R
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.iban.IbanScreen
import nl.ah.togo.presentation.onboarding.iban.IbanVerificationPresenter
import nl.ah.togo.presentation.onboarding.iban.OnboardingAnalyticsImpl
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingStepFragment

class OnboardingBankFragment : OnboardingStepFragment(), IbanScreen {

    /**
     * Holds the delayed step-completion post, so onDestroyView can cancel it.
     */
    private val handler = Handler()

    @Inject lateinit var presenter: IbanVerificationPresenter
    @Inject lateinit var tracker: OnboardingAnalyticsImpl

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_onboarding_bank, container, false)

    override fun onDestroyView() {
        // A null token removes every pending post, so the step-completed callback cannot fire
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        presenter.detach()
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with start in onResume, so the presenter runs only between resume and pause.
        presenter.onStop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OnboardingActivity)?.showStep(OnboardingStep.BANK)

        bindConsentListener()

        tracker.trackLinkBankAccountScreen()

        presenter.attach()

        bindClickListeners()
    }

    /**
     * showEditing hides the consent error, and hideEditing shows it.
     */
    override fun showEditing() {
        onboardingBankConsentError.visibility = View.GONE
    }

    override fun hideEditing() {
        onboardingBankConsentError.visibility = View.VISIBLE
    }

    override fun setVerifyEnabled(enabled: Boolean) {
        onboardingBankConfirmButton.isEnabled = enabled
    }

    /**
     * Input counts as valid only when the consent box is ticked.
     */
    override fun isInputValid(): Boolean = onboardingBankConsentCheckBox.isChecked

    override fun showIban(iban: String?) {
        // A null iban falls back to the select-bank prompt text.
        if (iban != null) {
            onboardingBankSelectBankText.text = iban
        } else {
            onboardingBankSelectBankText.setText(R.string.onboarding_step_bank_select_bank)
        }
    }

    override fun navigateToSuccess() {
        // Gives the success message a moment on screen before the step completes
        handler.postDelayed({ getStepCompletedCallback()?.invoke() }, 1_000)
    }

    private fun bindClickListeners() {
        onboardingBankCardLayout.setOnClickListener { onCardLayoutClicked() }
        onboardingBankConfirmButton.setOnClickListener { onConfirmButtonClicked() }
        onboardingBankHelpLink.setOnClickListener { onHelpLinkClicked() }
        onboardingBankConsentText.setOnClickListener { onConsentTextClicked() }
    }

    private fun onCardLayoutClicked() {
        presenter.onChooseBankClicked()
    }

    private fun onConfirmButtonClicked() {
        presenter.onVerifyClicked()
    }

    private fun onHelpLinkClicked() {
        presenter.onHowItWorksClicked()
    }

    private fun onConsentTextClicked() {
        // Toggles the box the way a real tap would, which also runs the checked-change listener.
        onboardingBankConsentCheckBox.performClick()
    }

    private fun bindConsentListener() {
        onboardingBankConsentCheckBox.setOnCheckedChangeListener { _, checked ->
            onboardingBankConsentError.visibility = View.GONE
            presenter.onConfirmChanged(checked)
        }
    }

    /**
     * Public entry point that asks the presenter to retry.
     */
    fun refreshPresenter() {
        presenter.onRetry()
    }

}
