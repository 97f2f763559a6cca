/*
 * Decides whether a closed cart with a relevant message needs its alcohol lock reset, by comparing
 * the cart's last-update value with the stored remote timestamp.
 */
package nl.ah.togo.alcohollock

import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.cart.sync.SyncTimestamps

class AlcoholLockChecker constructor(private val syncTimestamps: SyncTimestamps) {

    fun isAlcoholLockResetRequired(cart: ShoppingCart): Boolean {
        val message = cart.message
        if (message == null || cart.open || !message.isRelevant) {
            return false
        }

        val lastUpdated = cart.lastUpdated
        val remoteTimestamp = syncTimestamps.getRemoteTimestamp()
        // No stored remote timestamp, or one that differs from the cart's value, means a reset is
        // required; only an exact match returns false.
        if (remoteTimestamp == null || lastUpdated != remoteTimestamp) {
            return true
        }
        return false
    }
}
