/*
 * Presenter contract: attach a view first, then start, stop and refresh it, and handle offer taps.
 */
package nl.ah.togo.presentation.main.promotion.list

import nl.ah.togo.presentation.promotion.model.OfferViewModel

interface OfferListPresenter {
    fun attach(view: OfferListView)

    fun start()

    fun stop()

    fun refresh()

    fun onOfferClicked(offer: OfferViewModel)
}
