/*
 * Screen operations the confirmation presenter calls to show the number and to leave.
 */
package nl.ah.togo.presentation.cardregistration

interface CardConfirmationView {

    fun onBackRequested()

    fun setCardNumber(cardNumber: String)
}
