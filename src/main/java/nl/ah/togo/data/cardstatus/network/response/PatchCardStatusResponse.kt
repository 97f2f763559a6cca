/*
 * Gson model of the card PATCH reply, holding a nullable card id and status.
 */
package nl.ah.togo.data.cardstatus.network.response

import com.google.gson.annotations.SerializedName

class PatchCardStatusResponse(@SerializedName("cardId") val cardId: String?, @SerializedName("cardStatus") val cardStatus: String?)
