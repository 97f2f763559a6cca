package nl.ah.togo.presentation.personalisedoffer

/**
 * Opens the personalised offer with the given id. Callers depend only on this interface, not on
 * how it is shown.
 */
interface PersonalisedOfferOpener {
    fun open(offerId: String)
}
