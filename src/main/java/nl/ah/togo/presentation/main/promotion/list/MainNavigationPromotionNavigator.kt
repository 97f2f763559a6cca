/*
 * Passes an offer chosen in the offer list to the main navigation activity, which opens it by id.
 */
package nl.ah.togo.presentation.main.promotion.list

import nl.ah.togo.presentation.main.view.MainNavigationActivity

class MainNavigationPromotionNavigator(private val activity: MainNavigationActivity) : OfferListCallback {
    override fun onItemSelected(offerId: String) {
        activity.openPromotion(offerId)
    }
}
