/*
 * Lets account editing code report success, a data error or a generic error.
 */
package nl.ah.togo.presentation.account.message

interface AccountMessageView {
    fun showSuccess()
    fun showDataError()
    fun showGenericError()
}
