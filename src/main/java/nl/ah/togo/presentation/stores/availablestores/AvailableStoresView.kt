/*
 * Receives the mapped store sections to display.
 */
package nl.ah.togo.presentation.stores.availablestores

import nl.ah.togo.presentation.storesection.StoreSectionViewModel

interface AvailableStoresView {
    fun showStores(stores: List<StoreSectionViewModel>)
}
