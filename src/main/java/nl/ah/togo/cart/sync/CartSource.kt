/*
 * Pairs a stream of cart states with a separate Completable sync action.
 */
package nl.ah.togo.cart.sync

import io.reactivex.Completable
import io.reactivex.Observable
import nl.ah.togo.cart.model.ShoppingCart

interface CartSource {
    fun observeCart(): Observable<ShoppingCart>
    fun syncCart(): Completable
}
