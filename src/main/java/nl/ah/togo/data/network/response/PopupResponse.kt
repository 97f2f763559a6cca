package nl.ah.togo.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * When keys are missing, show stays false and the strings stay null.
 */
data class PopupResponse(
    @SerializedName("show") val show: Boolean,
    @SerializedName("text") val text: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("acknowledge") val acknowledge: String?
)
