/*
 * Saves the cart's last-update value as the remote timestamp that the checker later compares carts
 * against.
 */
package nl.ah.togo.alcohollock

import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.cart.sync.SyncTimestamps

class AlcoholLockStamper constructor(
        private val syncTimestamps: SyncTimestamps) {

    fun stampAlcoholLock(cart: ShoppingCart) {
        syncTimestamps.setRemoteTimestamp(cart.lastUpdated)
    }
}
