/*
 * Re-emits each observed cart with its message's relevance flag recomputed by the alcohol lock
 * checker; carts without a message pass through unchanged.
 */
package nl.ah.togo.alcohollock

import io.reactivex.Observable
import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.cart.sync.CartSource

class CartPricingObserver constructor(
        private val cartRepository: CartSource,
        private val alcoholLockChecker: AlcoholLockChecker
) {

    fun observeCartWithPricing(): Observable<ShoppingCart> {
        return cartRepository.observeCart()
                .map { cart ->
                    val message = cart.message
                    if (message != null) {
                        // The checker reads the incoming message, so a message already marked not
                        // relevant, or any open cart, yields false.
                        val updatedMessage = message.copy(
                                isRelevant = alcoholLockChecker.isAlcoholLockResetRequired(cart))
                        // If withMessage returns null, the unchanged cart is emitted instead.
                        return@map cart.withMessage(updatedMessage) ?: cart
                    } else {
                        return@map cart
                    }
                }
    }
}
