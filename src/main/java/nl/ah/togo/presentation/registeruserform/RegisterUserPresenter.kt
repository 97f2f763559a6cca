/*
 * The contract the registration screen calls to submit, stop, and open support.
 */
package nl.ah.togo.presentation.registeruserform

interface RegisterUserPresenter {

    fun submit()

    fun onStop()

    fun onSupportClick()
}
