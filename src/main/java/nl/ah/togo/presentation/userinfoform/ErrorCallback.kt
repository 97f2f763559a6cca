/*
 * Receives any account-creation failure with the form state at that moment.
 */
package nl.ah.togo.presentation.userinfoform

import nl.ah.togo.presentation.userinfoform.p.BaseFormState

interface ErrorCallback {

    fun onError(error: Throwable, formState: BaseFormState)
}
