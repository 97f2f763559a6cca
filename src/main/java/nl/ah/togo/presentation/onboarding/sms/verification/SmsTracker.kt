/*
 * Tracking hooks for the SMS step: screen view, resend and wrong code.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

interface SmsTracker {

    fun trackScreen()

    fun trackResend()

    fun trackWrongCode()
}
