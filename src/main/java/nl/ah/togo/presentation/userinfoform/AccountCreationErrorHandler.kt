/*
 * Turns a failed account-creation attempt into feedback on screen. An account-in-use error puts a
 * message on the email field and stores the form state. A details error marks the fields and goes
 * on to the details callback. Any other error shows a generic message.
 */
package nl.ah.togo.presentation.userinfoform

import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.domain.account.error.AccountInUseError
import nl.ah.togo.presentation.userinfoform.p.BaseFormState

class AccountCreationErrorHandler(
    private val stateHolder: FormStateHolder,
    private val presenter: FormErrorMessages,
    private val view: AccountFormView,
    private val formView: FormView,
    private val errorCallback: DetailsErrorCallback
) : ErrorCallback {

    override fun onError(
        error: Throwable,
        formState: BaseFormState
    ) {
        // AccountInUseError is checked first, and every other Throwable, AccountDetailsError
        // included, goes through handleOtherError.
        if (error is AccountInUseError) handleAccountInUse(formState) else handleOtherError(
            error,
            formState
        )
    }

    private fun handleOtherError(
        error: Throwable,
        formState: BaseFormState
    ) {
        if (error is AccountDetailsError) {
            // The per-field errors are shown before the screen-level message, and only then is the
            // callback told.
            formView.showDetailsErrors(error)
            view.showFieldErrors()
            errorCallback.onDetailsError(error, formState)
        } else {
            view.showGenericError()
        }
    }

    private fun handleAccountInUse(formState: BaseFormState) {
        view.showAccountExistsError()
        // The email error is set before the state is handed over, so the holder gets the state
        // with the message already in it.
        formState.email.error = presenter.getEmailInUseError()
        stateHolder.formState = formState
    }
}
