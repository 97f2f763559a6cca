/*
 * Outcome messages the SMS step shows: success, resend success and wrong code.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

interface SmsResultView {

    fun showSuccess()

    fun showResendSuccess()

    fun showWrongCode()
}
