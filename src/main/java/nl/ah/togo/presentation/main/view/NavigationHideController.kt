/*
 * Waits for two signals before calling activity.stopRefreshing. markPending sets both flags,
 * onRequestOffer clears the promotions flag and openStampCardInfo clears the cart flag. Each
 * handler then checks both flags, so refreshing stops only after both signals arrive, in either
 * order.
 */
package nl.ah.togo.presentation.main.view

import nl.ah.togo.presentation.stampcard.StampCardNavigator
import nl.ah.togo.presentation.main.promotion.list.RequestOfferListener

/**
 * Stops the refresh indicator of the activity once both pending parts have reported back.
 */
class NavigationHideController(
    private val activity: MainNavigationActivity
) : RequestOfferListener, StampCardNavigator {

    private var promotionsPending: Boolean = false
    private var cartPending: Boolean = false

    fun markPending() {
        promotionsPending = true
        cartPending = true
    }

    private fun dismissIfReady() {
        if (promotionsPending || cartPending) return
        activity.stopRefreshing()
    }

    override fun onRequestOffer() {
        promotionsPending = false
        dismissIfReady()
    }

    override fun openStampCardInfo() {
        cartPending = false
        dismissIfReady()
    }
}
