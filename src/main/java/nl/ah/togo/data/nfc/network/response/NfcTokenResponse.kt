/*
 * Gson model for the token reply. The three token strings sit inside one nested NFCTokens object.
 */
package nl.ah.togo.data.nfc.network.response

import com.google.gson.annotations.SerializedName

class NfcTokenResponse {

    @SerializedName("NFCTokens")
    var nfcTokens: Tokens? = null
        /**
         * Only Gson's reflection fills this field, so it stays null when the payload has no
         * NFCTokens key.
         */
        private set

    data class Tokens internal constructor(
        @SerializedName("encryptedCardNumber") val encryptedCardNumber: String?,
        @SerializedName("tokenTransmissionKey") val tokenTransmissionKey: String?,
        @SerializedName("paymentToken") val paymentToken: String?
    )
}
