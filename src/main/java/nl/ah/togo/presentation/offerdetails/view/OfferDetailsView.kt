/*
 * Declares what the presenter can ask the offer detail screen to display.
 */
package nl.ah.togo.presentation.offerdetails.view

import nl.ah.togo.presentation.promotion.model.OfferDetailsViewModel

interface OfferDetailsView {
    fun showOfferDetails(offerDetails: OfferDetailsViewModel)
    fun showRatingProgress()
    fun hideLoading()
    fun showLoading()
}
