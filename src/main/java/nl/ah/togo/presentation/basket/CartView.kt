/*
 * Declares what a cart screen can display: stamps, products, checkout, summary, loading and errors
 * can each be shown or hidden, alongside item count, card status and opening card details.
 */
package nl.ah.togo.presentation.basket

import nl.ah.togo.presentation.cart.model.CartStampsViewModel
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel
import nl.ah.togo.presentation.cart.model.ProductViewModel
import nl.ah.togo.presentation.profile.card.CardStatus

interface CartView {
    fun showStamps(stamps: List<CartStampsViewModel>)
    fun showProducts(products: List<ProductViewModel>)
    fun openCardDetails()
    /**
     * The message is nullable, so implementations must handle a missing text.
     */
    fun showError(message: String?)
    fun showLoading()
    fun hideLoading()
    fun showItemCount(itemCount: Long)
    fun hideStamps()
    fun hideProducts()
    fun hideEmptyCart()
    fun showCheckout()
    fun hideCheckout()
    fun showCardStatus(cardStatus: CardStatus?)
    fun showSummary(cartSummaryViewModel: CartSummaryViewModel)
    fun hideSummary()
    fun hideError()
}
