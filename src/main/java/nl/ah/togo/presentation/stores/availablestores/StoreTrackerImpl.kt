/*
 * Sends a fixed analytics event each time a store section is expanded, carrying that section's
 * title.
 */
package nl.ah.togo.presentation.stores.availablestores

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.presentation.storesection.StoreSectionViewModel

class StoreTrackerImpl(
    private val analytics: Tracker
) : StoreTracker {

    override fun trackStoreSelected(section: StoreSectionViewModel) {
        analytics.trackEvent("TTG locations", "TTG-locations", section.title)
    }
}
