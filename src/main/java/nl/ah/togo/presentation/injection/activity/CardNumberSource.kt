/*
 * Declares a supplier of a card number that may be absent.
 */
package nl.ah.togo.presentation.injection.activity

interface CardNumberSource {
    fun getCardNumber(): String?
}
