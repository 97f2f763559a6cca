/*
 * Checks a registration CredentialsFormState field by field and reports each field's error flag to
 * a ProfileFieldErrorReporter. It then writes the form back through the FormStateHolder so the
 * screen can show the per-field errors.
 */
package nl.ah.togo.presentation.registeruser.view

import javax.inject.Inject
import nl.ah.togo.presentation.onboarding.profile.ProfileFieldErrorReporter
import nl.ah.togo.presentation.userinfoform.FormErrorMessages
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.p.CredentialsFormState

class RegisterUserValidator @Inject constructor(
    private val presenter: FormStateHolder,
    private val validators: FormErrorMessages,
    private val consentStore: ProfileFieldErrorReporter
) {
    /**
     * Returns true only when no field failed. Text fields fail when empty, and consent fails when
     * unchecked. Example: only email empty gives false, false, true, false, false, so invalid is
     * true and the result is false. The formState write is attached to the password check, the
     * last operand, so it happens once after all five checks.
     */
    fun validate(form: CredentialsFormState): Boolean {
        // Each field check yields true when that field has an error; all checks always run.
        val invalid = with(form) {
            firstName.validate({ string -> string.isEmpty() }, validators.getFirstNameErrorAlt()).apply {
                consentStore.setFirstNameError(this)
            } or
            lastName.validate({ string -> string.isEmpty() }, validators.getLastNameErrorAlt()).apply {
                consentStore.setLastNameError(this)
            } or
            email.validate({ string -> string.isEmpty() }, validators.getEmailEmptyError()).apply {
                consentStore.setEmailError(this)
            } or
            consent.validate({ bool -> !bool }, validators.getConsentError()).apply {
                consentStore.setConsentError(this)
            } or
            password.validate({ string -> string.isEmpty() }, validators.getPasswordEmptyError()).apply {
                consentStore.setPasswordError(this)
            }.also {
                presenter.formState = form
            }
        }

        return invalid.not()
    }
}
