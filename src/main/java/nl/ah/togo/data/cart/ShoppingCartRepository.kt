/*
 * Fetches the active cart and pushes its state into a PublishSubject that it shares with
 * observeCart, while syncCart itself completes without a value. The subject keeps no history, so
 * observers must subscribe before a sync to see its result.
 */
package nl.ah.togo.data.cart

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import nl.ah.togo.base.util.isNotFound
import nl.ah.togo.cart.model.EmptyShoppingCart
import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.cart.sync.CartSource
import nl.ah.togo.data.network.response.CartChildResponse
import nl.ah.togo.data.network.support.CartsService
import nl.ah.togo.domain.util.emitErrorIfOpen
import nl.ah.togo.domain.util.emitNextIfOpen
import nl.ah.togo.domain.util.isTerminated
import retrofit2.HttpException

class ShoppingCartRepository(private val cartsService: CartsService) : CartSource {

    private var cartSubject: PublishSubject<ShoppingCart> = PublishSubject.create()

    override fun syncCart() =
        cartsService
            .fetchCarts(CartsService.BasketStatus.ACTIVE.parameter)
            .map(CartResponseMapper)
            .doOnSuccess {
                cartSubject.emitNextIfOpen(it.toCartState())
            }
            .doOnError {
                // An empty result thrown by the mapper, or an HttpException for which isNotFound
                // holds, counts as no cart rather than as a failure.
                if (it is EmptyShoppingCartException || (it is HttpException && it.isNotFound()))
                    cartSubject.emitNextIfOpen(EmptyShoppingCart)
                else
                    cartSubject.emitErrorIfOpen(it)
            }.ignoreElement()

    override fun observeCart(): Observable<ShoppingCart> {
        // A terminated subject can emit nothing more, so a fresh one replaces it for later
        // observers and syncs.
        if (cartSubject.isTerminated()) {
            cartSubject = PublishSubject.create()
        }

        return cartSubject
    }

    /**
     * Any status other than "shopping" is shown as an empty cart.
     */
    private fun CartChildResponse.toCartState() = if (status != "shopping") {
        EmptyShoppingCart
    } else {
        this.toDomain()
    }
}
