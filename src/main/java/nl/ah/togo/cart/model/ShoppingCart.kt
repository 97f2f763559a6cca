/*
 * Model for a cart, with its products, item counts and limits, promotions and an open flag. Only
 * lastUpdated and message can change after construction; withMessage builds a new cart instead of
 * changing this one.
 */
package nl.ah.togo.cart.model

import nl.ah.togo.stampcards.model.StampCard

open class ShoppingCart(
    val id: String,
    val name: String,
    val products: List<Product>,
    val totalItems: Int,
    val maxItems: Int,
    val minItems: Int,
    var lastUpdated: Long,
    var message: ShoppingCartMessage?,
    val promotions: List<StampCard>,
    val open: Boolean

) {
    /**
     * Copies every field into a new ShoppingCart except message. Called on EmptyShoppingCart, it
     * returns a plain ShoppingCart, so an identity check against EmptyShoppingCart fails
     * afterwards.
     */
    fun withMessage(message: ShoppingCartMessage): ShoppingCart {
        return ShoppingCart(
                id,
                name,
                products,
                totalItems,
                maxItems,
                minItems,
                lastUpdated,
                message,
                promotions,
                open
        )
    }
}
