package nl.ah.togo.stores

import d.a.q
import d.a.x.i_2
import nl.ah.togo.store.model.Store
import nl.ah.togo.store.model.StoresLocation
import nl.ah.togo.store.source.StoreSource

class StoreGroupsProvider(
    private val storesRepository: StoreSource
) {

    fun fetchStoreGroups(): q<List<StoresLocation>> = storesRepository.fetchStores()
        .map(StoreGrouper)

    private object StoreGrouper : i_2<List<Store>, List<StoresLocation>> {
        override fun a(t: List<nl.ah.togo.store.model.Store>): List<StoresLocation> {
            // groupBy keeps each group's stores in input order, and an empty input yields an empty
            // list.
            return t.groupBy { it.location }
                .map { (groupName, stores) -> StoresLocation(groupName, stores) }
                .sortedWith(StoreGroupNameComparator())
        }

        private class StoreGroupNameComparator : Comparator<StoresLocation> {
            override fun compare(first: StoresLocation, second: StoresLocation) =
                compareValues(first.location, second.location)
        }
    }
}
