/*
 * Submits a new phone number, and dispose cancels any request still running.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

interface ChangePhonePresenter {
    fun submitPhoneNumber(phoneNumber: String)

    fun dispose()
}
