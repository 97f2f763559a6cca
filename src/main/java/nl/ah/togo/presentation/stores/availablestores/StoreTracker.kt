/*
 * Analytics hook for when a user expands a store section.
 */
package nl.ah.togo.presentation.stores.availablestores

import nl.ah.togo.presentation.storesection.StoreSectionViewModel

interface StoreTracker {
    fun trackStoreSelected(section: StoreSectionViewModel)
}
