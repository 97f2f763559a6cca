/*
 * Implements the form-view callbacks as side effects rather than UI. The loading, generic-error
 * and account-exists callbacks each send a fixed analytics screen or event. Details errors go to
 * the server-error reporter.
 */
package nl.ah.togo.presentation.registeruserform

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.presentation.userinfoform.FormView
import nl.ah.togo.presentation.userinfoform.ServerErrorReporter

class UserInfoInteractor(
  private val analytics: Tracker,
  private val errorReporter: ServerErrorReporter
) : FormView {

    override fun showLoading() {
        analytics.trackScreen("ah-profile-create-screen")
    }

    override fun hideLoading() {
        analytics.trackEvent("Check create AH profile", "check-create-ah-profile")
    }

    override fun showGenericError() {
        analytics.trackEvent("Goto GDPR", "goto-gdpr")
    }

    /**
     * This is the only callback that passes data on; the error object is handed to the reporter as
     * received.
     */
    override fun showDetailsErrors(e: AccountDetailsError) {
        errorReporter.reportFieldErrors(e)
    }

    override fun showAccountExistsError() {
        analytics.trackEvent("Goto privacy policy", "goto-privacy-policy")
    }
}
