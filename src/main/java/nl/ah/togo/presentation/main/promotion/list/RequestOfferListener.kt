/*
 * Callback contract for a request-offer action that takes no arguments.
 */
package nl.ah.togo.presentation.main.promotion.list

interface RequestOfferListener {
    fun onRequestOffer()
}
