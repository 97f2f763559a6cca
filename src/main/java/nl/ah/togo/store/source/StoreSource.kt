package nl.ah.togo.store.source

import d.a.q
import nl.ah.togo.store.model.Store

/**
 * Supplies the store list; callers receive it wrapped in q.
 */
interface StoreSource {
    fun fetchStores(): q<List<Store>>
}
