/*
 * Shows a PersonalisedOfferFragment dialog for the offer id in the host activity.
 */
package nl.ah.togo.presentation.personalisedoffer

import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.presentation.promotion.personalised.view.PersonalisedOfferFragment

class PersonalisedOfferFragmentOpener(private val activity: AppCompatActivity) : PersonalisedOfferOpener {
    override fun open(offerId: String) {
        // The fixed tag lets the fragment manager find the shown dialog by name.
        PersonalisedOfferFragment.Factory.newInstance(offerId).show(activity.supportFragmentManager, "PERSONALISED_OFFER_FRAGMENT_ID")
    }
}
