/*
 * Reports each offer click to the tracker as a personal-offer-open event, passing the offer's id
 * along.
 */
package nl.ah.togo.presentation.main.promotion.list

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.presentation.promotion.model.OfferViewModel

class PersonalOfferAnalytics(private val tracker: Tracker) : OfferClickListener {
    override fun onOfferClick(offer: OfferViewModel) {
        tracker.trackEvent("Personal offer open", "personal-offer-open", offer.id)
    }
}
