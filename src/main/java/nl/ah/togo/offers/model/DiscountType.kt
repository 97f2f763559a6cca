/*
 * Lists the three kinds of discount an offer can carry.
 */
package nl.ah.togo.offers.model

enum class DiscountType {
    FIXED_DISCOUNT, FIXED_PRICE, PERCENTAGE_DISCOUNT
}
