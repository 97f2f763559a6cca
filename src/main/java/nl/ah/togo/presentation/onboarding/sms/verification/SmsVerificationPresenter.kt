package nl.ah.togo.presentation.onboarding.sms.verification

/**
 * Handles the SMS verification step for SmsVerificationFragment.
 */
interface SmsVerificationPresenter {

    fun start()

    fun dispose()

    fun verifyCode(code: String)

    fun onResendClicked()

    fun onCancelClicked()
}
