/*
 * Hands out the DateChecker object itself, without calling anything on it.
 */
package nl.ah.togo.presentation.offerdetails.view.defaults

import nl.ah.togo.offers.DateChecker

class OfferDefaultsProvider {
    fun getDefaults() = DateChecker
}
