/*
 * View contract the offer presenter drives: loading state, offers, the request-offer row and the
 * visibility of the whole section.
 */
package nl.ah.togo.presentation.main.promotion.list

import nl.ah.togo.presentation.promotion.model.OfferViewModel

interface OfferListView {
    fun setLoading(boolean: Boolean)
    fun setOffers(offers: List<OfferViewModel>)
    fun setShowRequestOffer(showRequestOffer: Boolean)
    fun setVisible(visible: Boolean)
}
