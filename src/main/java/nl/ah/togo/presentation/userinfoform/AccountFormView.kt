/*
 * Error messages shown for the whole screen by the account creation error handler.
 */
package nl.ah.togo.presentation.userinfoform

interface AccountFormView {
    fun showGenericError()

    fun showFieldErrors()

    fun showAccountExistsError()
}
