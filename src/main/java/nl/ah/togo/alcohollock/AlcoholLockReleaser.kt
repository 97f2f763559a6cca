/*
 * Stores the cart's last-update value as the local timestamp, so the reset observer emits false
 * for that cart.
 */
package nl.ah.togo.alcohollock

import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.cart.sync.SyncTimestamps

class AlcoholLockReleaser constructor(private val syncTimestamps: SyncTimestamps) {

    fun clearAlcoholLock(cart: ShoppingCart) {
        syncTimestamps.setLocalTimestamp(cart.lastUpdated)
    }
}
