/*
 * Pushes a registration form model onto the activity's views. Text fields get their value plus
 * either an error, a verified mark or a cleared state. The password and consent rows instead show
 * their errors in separate text views that are shown or collapsed. Views are looked up by id on
 * every call, so this must run after the activity's layout has been set.
 */
package nl.ah.togo.presentation.registeruserform

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import nl.ah.togo.R
import nl.ah.togo.generic.ui.InputField
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity
import nl.ah.togo.presentation.userinfoform.FormInputField
import nl.ah.togo.presentation.userinfoform.p.FormInput
import nl.ah.togo.presentation.userinfoform.model.RegisterUserFormViewModel

class RegisterUserRouter(
  private val activity: RegisterUserActivity
) {

    fun showFormState(form: RegisterUserFormViewModel) {
        showPasswordState(form)
        showConsentState(form)
        showFieldState(activity.findViewById(R.id.registerUserFirstNameField), form.firstName)
        showFieldState(activity.findViewById(R.id.registerUserLastNameField), form.lastName)
        showFieldState(activity.findViewById(R.id.registerUserEmailField), form.email)
    }

    private fun showFieldState(field: FormInputField, input: FormInput<String>) {
        field.setTextValue(input.value)
        val error = input.error
        // An error takes precedence over the verified mark. Only an error-free input may show as
        // verified, and only after any earlier state has been cleared.
        if (error != null) {
            field.showError(error)
        } else {
            field.clearStateIfSet()
            if (input.isVerified) field.showVerified()
        }
    }

    private fun showPasswordState(form: RegisterUserFormViewModel) {
        val passwordField: InputField = activity.findViewById(R.id.etPassword)
        passwordField.setTextValue(form.password.value)
        // The password error lives in its own TextView rather than on the input. GONE removes that
        // view from the layout, so no blank space is left when there is no error.
        if (form.password.error != null) {
            activity.findViewById<TextView>(R.id.registerUserPasswordError).text = form.password.error
            activity.findViewById<TextView>(R.id.registerUserPasswordError).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.registerUserPasswordError).visibility = View.GONE
        }
    }

    private fun showConsentState(form: RegisterUserFormViewModel) {
        // Consent is a checkbox, so its boolean value sets the checked state instead of text.
        activity.findViewById<CheckBox>(R.id.registerUserConsentCheckBox).isChecked = form.consent.value
        if (form.consent.error != null) {
            activity.findViewById<TextView>(R.id.registerUserConsentError).text = form.consent.error
            activity.findViewById<TextView>(R.id.registerUserConsentError).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.registerUserConsentError).visibility = View.GONE
        }
    }
}
