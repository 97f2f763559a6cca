/*
 * Fetches stores and regroups them by location into a list sorted by location; errors from the
 * fetch pass through the map untouched.
 */
package nl.ah.togo.stores

import io.reactivex.Single
import io.reactivex.functions.Function
import nl.ah.togo.store.model.Store
import nl.ah.togo.store.model.StoresLocation
import nl.ah.togo.store.source.StoreSource

class StoreGroupsProvider(
    private val storesRepository: StoreSource
) {

    fun fetchStoreGroups(): Single<List<StoresLocation>> = storesRepository.fetchStores()
        .map(StoreGrouper)

    private object StoreGrouper : Function<List<Store>, List<StoresLocation>> {
        override fun apply(t: List<nl.ah.togo.store.model.Store>): List<StoresLocation> {
            // Stores at locations B, A, B yield groups A (one store) then B (two stores, in fetch
            // order).
            return t.groupBy { it.location }
                .map { (groupName, stores) -> StoresLocation(groupName, stores) }
                .sortedWith(StoreGroupNameComparator())
        }

        // compareValues orders a null location before every non-null one.
        private class StoreGroupNameComparator : Comparator<StoresLocation> {
            override fun compare(first: StoresLocation, second: StoresLocation) =
                compareValues(first.location, second.location)
        }
    }
}
