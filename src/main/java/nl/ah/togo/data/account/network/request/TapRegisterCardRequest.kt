/*
 * Gson body for registering a card by id. Its type defaults to "tap-to-go", so passing only cardId
 * yields {"cardId":"...","cardType":"tap-to-go"}.
 */
package nl.ah.togo.data.account.network.request

import com.google.gson.annotations.SerializedName

data class TapRegisterCardRequest(
    @SerializedName(KEY_CARD_ID)
    private val cardId: String?,
    @SerializedName(KEY_CARD_TYPE)
    private val cardType: String? = TAP_TO_GO_CARD_TYPE_VALUE
) {
    companion object {
        internal const val KEY_CARD_ID = "cardId"
        internal const val KEY_CARD_TYPE = "cardType"
        internal const val TAP_TO_GO_CARD_TYPE_VALUE = "tap-to-go"
    }
}
