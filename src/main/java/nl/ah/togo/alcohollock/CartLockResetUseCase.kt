/*
 * Resets the cart lock by running the cart source's sync as a Completable.
 */
package nl.ah.togo.alcohollock

import io.reactivex.Completable
import nl.ah.togo.cart.sync.CartSource

class CartLockResetUseCase constructor(private val cartSource: CartSource) {

    fun resetCartLock(): Completable {
        return cartSource.syncCart()
    }
}
