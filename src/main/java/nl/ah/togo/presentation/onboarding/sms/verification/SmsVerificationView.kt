/*
 * Display actions the presenter drives on the SMS verification screen, implemented by
 * SmsVerificationFragment.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

interface SmsVerificationView {

    fun showPhoneNumber(phoneNumber: String)

    fun fillInput(input: String)

    fun showError()

    fun close()

    fun showRetryError()

    fun setResendEnabled(isEnabled: Boolean)
}
