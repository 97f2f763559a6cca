/*
 * Gson model of a postal address whose text fields may be null, while houseNumberNumeric, a
 * non-null Int, reads 0 when the JSON omits it.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

class AddressResponse(
    @SerializedName("street")
    val street: String?,
    @SerializedName("houseNumberNumeric")
    val houseNumberNumeric: Int,
    @SerializedName("houseNumberExtra")
    val houseNumberExtra: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("city")
    val city: String?
)
