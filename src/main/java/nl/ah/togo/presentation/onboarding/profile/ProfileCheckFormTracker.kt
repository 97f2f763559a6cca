/*
 * Implements UserInfoFormTracker for the profile check step by turning form callbacks into
 * analytics. showLoading sends a screen view. hideLoading, showGenericError and
 * showAccountExistsError each send one fixed event. Field-level errors are passed on to
 * ServerErrorReporter.
 */
package nl.ah.togo.presentation.onboarding.profile

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.presentation.userinfoform.ServerErrorReporter
import nl.ah.togo.presentation.userinfoform.UserInfoFormTracker

class ProfileCheckFormTracker(
        private val analytics: Tracker,
        private val errorReporter: ServerErrorReporter
) : UserInfoFormTracker {
    override fun showLoading() {
        analytics.trackScreen("TTG-onboarding-profile-check-screen")
    }

    override fun hideLoading() {
        analytics.trackEvent(
                "Continue TTG profile check",
                "continue-TTG-profile-check"
        )
    }

    override fun showGenericError() {
        analytics.trackEvent(
                "Goto TTG GDPR",
                "goto-TTG-gdpr"
        )
    }

    /**
     * Field errors go only to errorReporter, so this class sends no analytics event of its own for
     * them.
     */
    override fun showDetailsErrors(e: AccountDetailsError) {
        errorReporter.reportFieldErrors(e)
    }

    override fun showAccountExistsError() {
        analytics.trackEvent(
                "Goto TTG privacy policy",
                "goto-TTG-privacy-policy"
        )
    }
}
