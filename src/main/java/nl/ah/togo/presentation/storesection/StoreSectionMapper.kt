/*
 * Turns store locations into sections for display, one section per location in input order, each
 * holding one view model per store.
 */
package nl.ah.togo.presentation.storesection

import nl.ah.togo.store.model.StoresLocation

class StoreSectionMapper {
    fun toSectionModels(list: List<StoresLocation>): List<StoreSectionViewModel> {
        val sectionModels = ArrayList<StoreSectionViewModel>(list.size)
        for (storesLocation in list) {
            val location = storesLocation.location
            // Null stores give an empty section rather than dropping the location.
            val stores = storesLocation.stores.orEmpty()
            val storeModels = ArrayList<StoreViewModel>(stores.size)
            for (store in stores) {
                storeModels.add(StoreViewModel(store))
            }
            sectionModels.add(StoreSectionViewModel(location, storeModels))
        }
        return sectionModels
    }
}
