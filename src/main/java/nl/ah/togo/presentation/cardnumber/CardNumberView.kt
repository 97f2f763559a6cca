/*
 * Receives a fetched card number. The loading hooks do nothing by default.
 */
package nl.ah.togo.presentation.cardnumber

interface CardNumberView {

    fun showCardNumber(cardNumber: String, formattedCardNumber: String)

    fun showLoading() {
    }

    fun hideLoading() {
    }

}
