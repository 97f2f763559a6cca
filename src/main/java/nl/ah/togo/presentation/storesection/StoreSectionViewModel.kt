/*
 * Groups a title with its stores; storeCount is fixed at construction.
 */
package nl.ah.togo.presentation.storesection

data class StoreSectionViewModel(val title: String?, val stores: List<StoreViewModel>) {
    val storeCount: Int = stores.size
}
