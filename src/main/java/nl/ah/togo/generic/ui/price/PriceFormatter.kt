/*
 * Formats a cent amount as a whole part plus a two-digit fraction, so 1205 gives "12." and "05".
 */
package nl.ah.togo.generic.ui.price

object PriceFormatter {

    fun wholePart(price: Int): String = "${price / 100}."

    fun fractionPart(price: Int): String = String.format("%02d", price % 100)

    fun formatPrice(price: Int): String = "${wholePart(price)}${fractionPart(price)}"
}
