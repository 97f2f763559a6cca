/*
 * Screen contract the presenter drives: verify button, input validity, bank name display, editing
 * area, success navigation.
 */
package nl.ah.togo.presentation.onboarding.iban

interface IbanScreen {

    fun setVerifyEnabled(enabled: Boolean)

    fun isInputValid(): Boolean

    fun showIban(iban: String?)

    fun navigateToSuccess()

    fun showEditing()

    fun hideEditing()

}
