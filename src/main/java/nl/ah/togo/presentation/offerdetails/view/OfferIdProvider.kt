/*
 * Supplies the current offer id, and null makes the presenter skip fetching and rating.
 */
package nl.ah.togo.presentation.offerdetails.view

interface OfferIdProvider {
    fun getOfferId(): String?
}
