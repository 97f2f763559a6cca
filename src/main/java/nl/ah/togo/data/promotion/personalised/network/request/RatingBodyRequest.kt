/*
 * One rating entry in a rateOffer body, pairing an offer id with a rating string.
 */
package nl.ah.togo.data.promotion.personalised.network.request

import com.google.gson.annotations.SerializedName

data class RatingBodyRequest(
    @SerializedName("id") val id: String?,
    @SerializedName("rating") val rating: String?
)
