/*
 * Maps each cart emission to a flag that is true when an open cart's last-update value differs
 * from the stored local timestamp, or no local timestamp is stored.
 */
package nl.ah.togo.alcohollock

import io.reactivex.Observable
import nl.ah.togo.cart.sync.CartSource
import nl.ah.togo.cart.sync.SyncTimestamps

class AlcoholLockObserver constructor(
        private val cartRepository: CartSource,
        private val syncTimestamps: SyncTimestamps) {

    fun observeAlcoholLockReset(): Observable<Boolean> {
        return cartRepository.observeCart()
                .map {
                    if (it.open) {
                        val lastUpdated = it.lastUpdated
                        val localTimestamp = syncTimestamps.getLocalTimestamp()
                        if (localTimestamp == null || lastUpdated != localTimestamp) {
                            return@map true
                        }
                    }
                    // Closed carts, and open carts whose value matches, emit false, so storing the
                    // cart's value as the local timestamp turns the flag off.
                    return@map false
                }
    }
}
