/*
 * Store record whose name, address and location may each be null.
 */
package nl.ah.togo.store.model

data class Store(val name: String?,
                 val address: String?,
                 val location: String?)
