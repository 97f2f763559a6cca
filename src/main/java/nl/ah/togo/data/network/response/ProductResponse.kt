package nl.ah.togo.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * price and quantity stay 0 when absent from the JSON.
 */
data class ProductResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("price") val price: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("isDiscounted") val isDiscounted: Boolean
)
