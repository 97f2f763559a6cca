/*
 * Contract for reading and saving one nullable stored card number.
 */
package nl.ah.togo.cardnumber

interface CardNumberStorage {

    fun getCardNumber(): String?

    fun setCardNumber(cardNumber: String)
}
