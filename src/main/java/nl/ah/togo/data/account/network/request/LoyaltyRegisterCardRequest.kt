/*
 * Gson body for registering a card whose type defaults to "loyalty", sent under the key
 * "cardType".
 */
package nl.ah.togo.data.account.network.request

import com.google.gson.annotations.SerializedName

data class LoyaltyRegisterCardRequest(
    @SerializedName(KEY_CARD_TYPE)
    private val cardType: String? = LOYALTY_CARD_TYPE_VALUE
) {
    companion object {
        internal const val KEY_CARD_TYPE = "cardType"
        internal const val LOYALTY_CARD_TYPE_VALUE = "loyalty"
    }
}
