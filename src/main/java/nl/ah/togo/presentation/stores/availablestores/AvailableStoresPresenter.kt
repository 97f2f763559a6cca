/*
 * Lifecycle hooks the store list fragment calls around its view.
 */
package nl.ah.togo.presentation.stores.availablestores

interface AvailableStoresPresenter {
    fun start()
    fun stop()
}
