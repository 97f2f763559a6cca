/*
 * Exposes a store's name and address; equality compares the wrapped store.
 */
package nl.ah.togo.presentation.storesection

import nl.ah.togo.store.model.Store

data class StoreViewModel(private val store: Store) {
    val name = store.name
    val address = store.address
}
