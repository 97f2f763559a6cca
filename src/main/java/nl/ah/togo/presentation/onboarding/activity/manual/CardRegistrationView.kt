/*
 * Registration outcomes on screen: one success state and three errors, chosen by exception type in
 * the presenter.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

interface CardRegistrationView {
    fun showSuccess()
    fun showCardInvalidError()
    fun showCardInUseError()
    fun showGenericError()
}
