package nl.ah.togo.cart.sync

import d.a.b_2
import d.a.k
import nl.ah.togo.cart.model.ShoppingCart

interface CartSource {
    fun observeCart(): k<ShoppingCart>
    /**
     * Syncing is exposed as its own call, separate from observeCart.
     */
    fun syncCart(): b_2
}
