/*
 * Immutable line item with its price, quantity and discount flag.
 */
package nl.ah.togo.cart.model

data class Product(
        val id: String,
        val description: String,
        val price: Int,
        val quantity: Int,
        val isDiscounted: Boolean
)
