package nl.ah.togo.store.source

import io.reactivex.Single
import nl.ah.togo.store.model.Store

/**
 * Supplies the store list; callers receive it wrapped in Single.
 */
interface StoreSource {
    fun fetchStores(): Single<List<Store>>
}
