/*
 * Screen contract for the loading indicator and the account-creation error messages.
 */
package nl.ah.togo.presentation.userinfoform

import nl.ah.togo.domain.account.error.AccountDetailsError

interface FormView {
    fun showLoading()

    fun hideLoading()

    fun showGenericError()

    fun showDetailsErrors(error: AccountDetailsError)

    fun showAccountExistsError()
}
