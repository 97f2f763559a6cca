/*
 * Success callback for the change-phone flow, kept apart from loading and error.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

interface ChangePhoneSuccessView {
    fun showSuccess()
}
