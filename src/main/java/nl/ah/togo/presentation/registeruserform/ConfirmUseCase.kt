/*
 * Maps an account-details error onto the registration form. Each of the four field flags becomes
 * that field's message or clears it. The updated form is then written back to the shared state
 * holder, so whoever observes that holder can redraw.
 */
package nl.ah.togo.presentation.registeruserform

import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.presentation.userinfoform.DetailsErrorCallback
import nl.ah.togo.presentation.userinfoform.FormErrorMessages
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.p.BaseFormState
import nl.ah.togo.presentation.userinfoform.model.RegisterUserFormViewModel

class ConfirmUseCase(
  private val formStateHolder: FormStateHolder,
  private val errorMessages: FormErrorMessages
) : DetailsErrorCallback {

    override fun onDetailsError(error: AccountDetailsError, formState: BaseFormState) {
        // The cast throws ClassCastException if the holder currently holds a different form type.
        val form = formStateHolder.formState as RegisterUserFormViewModel
        form.firstName.error = messageIfError(error.firstName, errorMessages.getFirstNameError())
        form.lastName.error = messageIfError(error.lastName, errorMessages.getLastNameError())
        form.email.error = messageIfError(error.email, errorMessages.getEmailError())
        form.password.error = messageIfError(error.password, errorMessages.getPasswordError())
        formStateHolder.formState = form
    }

    private fun messageIfError(hasError: Boolean, message: String) = if (hasError) message else null
}
