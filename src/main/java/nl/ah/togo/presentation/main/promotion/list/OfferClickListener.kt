/*
 * Callback contract receiving the offer a user taps in a list.
 */
package nl.ah.togo.presentation.main.promotion.list

import nl.ah.togo.presentation.promotion.model.OfferViewModel

interface OfferClickListener {
    fun onOfferClick(offer: OfferViewModel)
}
