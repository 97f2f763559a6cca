/*
 * Gson model of a cart's store; only name is read, and it becomes the cart name.
 */
package nl.ah.togo.data.network.response

import com.google.gson.annotations.SerializedName

data class StoreResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
