/*
 * Receives the id of an offer the user chose.
 */
package nl.ah.togo.presentation.personalisedoffer

interface OfferCallback {
    fun onOffer(offerId: String)
}
