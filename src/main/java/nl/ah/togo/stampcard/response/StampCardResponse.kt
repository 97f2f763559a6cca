/*
 * Gson model for one stamp card; the text fields are nullable, so missing text is accepted, and
 * subtitle is not copied by StampCardRepository.
 */
package nl.ah.togo.stampcard.response

import com.google.gson.annotations.SerializedName

data class StampCardResponse(
    @SerializedName("campaignId")
    val campaignId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("pointsBalance")
    val pointsBalance: Int,
    @SerializedName("pointsThreshold")
    val pointsThreshold: Int,
    @SerializedName("fullCardBalance")
    val fullCardBalance: Int,
)
