/*
 * Implements the personal-offer navigator by showing a timed icon message in the activity's offers
 * area. Both rating callbacks use the same thumbs-up icon and differ only in their text resource.
 */
package nl.ah.togo.presentation.main.promotion.list

import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import nl.ah.togo.presentation.offerdetails.view.PersonalOfferNavigator

class OfferNavigator(
    private val activity: MainNavigationActivity,
) : PersonalOfferNavigator {

    override fun showRatingOptions() {
        // The message view is looked up on every call, so the activity's current layout must
        // contain it.
        activity.findViewById<IconMessageView>(ResourceIds.mainNavigationOffersIconMessage).showTimed(
            IconMessage(R.drawable.ic_onboarding_message_thumbs_up, activity.getString(R.string.offer_info_message_multiple_products))
        )
    }

    override fun hideRatingOptions() {
        activity.findViewById<IconMessageView>(ResourceIds.mainNavigationOffersIconMessage).showTimed(
            IconMessage(R.drawable.ic_onboarding_message_thumbs_up, activity.getString(R.string.offer_info_message_single_product))
        )
    }
}
