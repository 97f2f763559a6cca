/*
 * Drives the basket screen by subscribing to the priced cart stream and the account status on an
 * IO thread, then pushing results to CartView on the main thread. Each cart emission becomes
 * product, summary, stamp and item-count view models. Any failure from either stream goes to
 * onCartError, which logs it, tracks the error screen and picks what to hide by the type of error.
 * All subscriptions live in one CompositeDisposable, so onDestroy must be called to stop them.
 * Clicks record an analytics event through BasketEventListener and navigate through the injected
 * navigators.
 */
package nl.ah.togo.presentation.basket

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import nl.ah.togo.base.util.isServerError
import nl.ah.togo.base.util.observeOnMainObservable
import nl.ah.togo.base.util.observeOnMainSingle
import nl.ah.togo.base.util.subscribeOnIoObservable
import nl.ah.togo.base.util.subscribeOnIoSingle
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.loyalty.AccountStatusSource
import nl.ah.togo.alcohollock.AlcoholLockDuration
import nl.ah.togo.alcohollock.CartPricingObserver
import nl.ah.togo.cart.model.EmptyShoppingCart
import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.stampcards.model.StampCard
import nl.ah.togo.presentation.profile.card.CardStatus
import nl.ah.togo.presentation.cart.model.CartStampsViewModel
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel
import nl.ah.togo.presentation.cart.model.ProductViewModel
import nl.ah.togo.presentation.home.ActivityHomeNavigator
import nl.ah.togo.presentation.support.SupportNavigator
import retrofit2.HttpException
import java.io.IOException
import timber.log.Timber

class CartPresenter(
    private val cartView: CartView,
    private val basketTracker: BasketEventListener,
    private val prefixProvider: CartIdProvider,
    private val cartSession: ActivityHomeNavigator,
    private val support: SupportNavigator,
    private val observeCart: CartPricingObserver,
    private val cartUpdater: CartUpdater,
    private val accountStatus: AccountStatusSource
) {
    /**
     * clear() in onDestroy disposes these subscriptions but leaves the container usable for later
     * reloads.
     */
    private val disposables = CompositeDisposable()

    /**
     * The reload entry points differ only in the view action run when the new subscription starts.
     */
    fun reloadCart() = refreshCart { cartView.hideLoading() }

    fun onHowItWorksClicked() {
        cartSession.showInfoDialog()
        basketTracker.trackHowItWorksClick()
    }

    fun reloadCartDetails() = refreshCart { cartView.hideError() }

    fun reloadCartAfterUpdate() = refreshCart { cartView.hideLoading() }

    fun onFaqClicked() {
        basketTracker.trackFaqClick()
        support.openFaq()
    }

    fun onUnblockCardClicked() {
        basketTracker.trackUnblockCardClick()
        cartView.openCardDetails()
    }

    fun onServicePageClicked() {
        basketTracker.trackServicePageClick()
        support.openFaq()
    }

    /**
     * Both requests start independently, so either may finish first.
     */
    fun refreshCartAndAccount() {
        refreshCart { cartView.hideLoading() }
        loadAccountStatus()
    }

    fun onDestroy() = disposables.clear()

    private fun loadAccountStatus() {
        val disposable = accountStatus
            .getAccountStatus()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(CallbackConsumer(::onAccountStatusRetrieved), CallbackConsumer(::onCartError))
        disposable.addTo(disposables)
    }

    /**
     * A blacklisted account takes priority over whatever the card status is.
     */
    private fun onAccountStatusRetrieved(account: AccountStatus) = if (account.status == AccountStatus.AccountState.BLACKLISTED) {
        cartView.showCardStatus(CardStatus.BLACKLISTED_ACCOUNT)
    } else showAccountStatus(account.cardStatus)

    /**
     * DEPRECATED and BLACKLISTED both show BLACKLISTED_CARD, and a null card status leaves the
     * view unchanged.
     */
    private fun showAccountStatus(cardStatus: AccountStatus.CardStatus?) = when (cardStatus) {
        null -> {
        }
        AccountStatus.CardStatus.ACTIVE -> cartView.showCardStatus(CardStatus.ACTIVE)
        AccountStatus.CardStatus.BLOCKED -> cartView.showCardStatus(CardStatus.BLOCKED)
        AccountStatus.CardStatus.BLACKLISTED -> cartView.showCardStatus(CardStatus.BLACKLISTED_CARD)
        AccountStatus.CardStatus.DEPRECATED -> cartView.showCardStatus(CardStatus.BLACKLISTED_CARD)
    }

    /**
     * Also receives account-status failures. clearBasket runs first in every case, then an
     * IOException hides the summary, an HttpException for which isServerError() is true hides the
     * stamps, and any other error shows checkout.
     */
    private fun onCartError(e: Throwable) {
        Timber.e(e)
        basketTracker.trackErrorScreen()
        clearBasket()
        when {
            e is IOException -> cartView.hideSummary()
            e is HttpException && e.isServerError() -> cartView.hideStamps()
            else -> cartView.showCheckout()
        }
    }

    /**
     * Runs on both success and error, so every emission and every failure shows loading and hides
     * checkout before anything else is shown.
     */
    private fun clearBasket() {
        cartView.showLoading()
        cartView.hideCheckout()
    }

    /**
     * The retryUpdate call is chained with also on the result of action?.invoke(), so it runs even
     * when action is null.
     */
    private fun refreshCart(action: (() -> Unit)?) {
        val disposable = observeCart
            .observeCartWithPricing()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            // on subscription run the caller's action and restart the cart updates
            .doOnSubscribe { action?.invoke().also { cartUpdater.retryUpdate() } }
            .subscribe(CallbackConsumer(::onCartFetched), CallbackConsumer(::onCartError))
        disposable.addTo(disposables)
    }

    /**
     * The check is by identity, so only the EmptyShoppingCart object takes the empty branch, not
     * just any cart with no products.
     */
    private fun onCartFetched(cart: ShoppingCart) {
        cartView.hideEmptyCart()
        clearBasket()
        if (cart === EmptyShoppingCart) {
            cartView.hideProducts()
            basketTracker.trackEmptyScreen()
        } else {
            showCartItems(cart)
            showStamps(cart.promotions)
            basketTracker.trackFilledScreen()
        }
    }

    private fun showCartItems(cart: ShoppingCart) {
        cartView.showError(cart.name)
        val viewModels = ArrayList<ProductViewModel>()
        for (product in cart.products) {
            // The fourth argument is the line total, e.g. quantity 3 at price 2 gives 6.
            viewModels.add(ProductViewModel(
                    product.id, product.description, product.quantity, product.quantity * product.price, product.isDiscounted
                          ))
        }
        cartView.showProducts(viewModels)
        // countItems sums the quantities, so two of one product and one of another count 3.
        // totalItems, maxItems and minItems are passed straight from the cart.
        cartView.showSummary(
            CartSummaryViewModel(countItems(cart), cart.totalItems, cart.maxItems, cart.minItems))
        showCartCode(cart)
    }

    private fun showStamps(stampCards: List<StampCard>) {
        val stamps = ArrayList<CartStampsViewModel>()
        for (stamp in stampCards) {
            // Cards with no stamp change are left out. The title is lowercased and prefixed with
            // the string from CartIdProvider.
            if (stamp.stampsDelta != 0) {
                stamps.add(CartStampsViewModel(
                    "${prefixProvider.getCartId()} ${stamp.title.orEmpty().toLowerCase()}",
                    formatDelta(stamp.stampsDelta)))
            }
        }
        cartView.showStamps(stamps)
    }

    /**
     * Passes the sum of the lock duration in milliseconds and cart.lastUpdated.
     */
    private fun showCartCode(cart: ShoppingCart) =
        cartView.showItemCount(AlcoholLockDuration.getLockDurationMillis() + cart.lastUpdated)

    private fun countItems(cart: ShoppingCart): Int {
        var itemsCount = 0
        for (product in cart.products) {
            itemsCount += product.quantity
        }
        return itemsCount
    }

    /**
     * -2 becomes "- 2" and 3 becomes "+ 3". Zero would give "+ 0", but showStamps filters it out
     * first.
     */
    private fun formatDelta(delta: Int) = if (delta < 0) "- ${Math.abs(delta)}" else "+ ${delta}"
}
