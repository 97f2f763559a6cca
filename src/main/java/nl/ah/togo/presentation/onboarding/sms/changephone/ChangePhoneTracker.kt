/*
 * Analytics hooks for the change-phone screen's display and its confirm tap.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

interface ChangePhoneTracker {
    fun trackScreenViewed()
    fun trackConfirmClicked()
}
