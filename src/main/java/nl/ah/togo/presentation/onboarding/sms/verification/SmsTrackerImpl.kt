/*
 * Reports the SMS verification screen view and its resend and wrong-code events to analytics,
 * passing both events the same first argument.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

import nl.ah.togo.analytics.Tracker

class SmsTrackerImpl(private val analytics: Tracker) : SmsTracker {
    override fun trackScreen() {
        analytics.trackScreen("TTG-onboarding-sms-verification-screen")
    }

    override fun trackResend() {
        analytics.trackEvent("TTG onboarding", "TTG-onboarding-sms-resend")
    }

    override fun trackWrongCode() {
        analytics.trackEvent("TTG onboarding", "TTG-onboarding-sms-wrong-code")
    }
}
