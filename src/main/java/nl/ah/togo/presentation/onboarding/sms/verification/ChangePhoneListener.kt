/*
 * Callback a host implements to open phone-number change; SmsVerificationFragment starts
 * ChangePhoneActivity.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

interface ChangePhoneListener {

    fun openChangePhone()
}
