/*
 * Adapts OfferCallback to an opener by forwarding each offer id unchanged.
 */
package nl.ah.togo.presentation.personalisedoffer

class OfferCallbackAdapter(private val opener: PersonalisedOfferOpener) : OfferCallback {
    override fun onOffer(offerId: String) {
        opener.open(offerId)
    }
}
