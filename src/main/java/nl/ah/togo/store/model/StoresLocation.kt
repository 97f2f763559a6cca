/*
 * Groups a nullable store list under one nullable location value.
 */
package nl.ah.togo.store.model

data class StoresLocation(val location: String?,
                          val stores: List<Store>?)
