/*
 * Receives a field-level account details error together with the form state it came from.
 */
package nl.ah.togo.presentation.userinfoform

import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.presentation.userinfoform.p.BaseFormState

interface DetailsErrorCallback {
    fun onDetailsError(error: AccountDetailsError, formState: BaseFormState)
}
