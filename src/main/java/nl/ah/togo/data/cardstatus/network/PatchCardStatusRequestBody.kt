/*
 * Gson request body that sets a card's blocked flag in a PATCH.
 */
package nl.ah.togo.data.cardstatus.network

import com.google.gson.annotations.SerializedName

data class PatchCardStatusRequestBody(
    @SerializedName("blocked")
    val blocked: Boolean
)
