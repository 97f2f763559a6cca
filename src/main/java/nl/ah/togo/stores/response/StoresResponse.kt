/*
 * Gson model for one location in the bundled stores file, holding that location's stores.
 */
package nl.ah.togo.stores.response

import com.google.gson.annotations.SerializedName

data class StoresResponse(
    @SerializedName("location")
    val location: String?,
    @SerializedName("stores")
    val stores: List<Store>
) {
    /**
     * Location is not repeated here; toStoreLocations copies it from the parent.
     */
    data class Store(
        @SerializedName("title")
        val title: String?,
        @SerializedName("address")
        val address: String?
    )
}
