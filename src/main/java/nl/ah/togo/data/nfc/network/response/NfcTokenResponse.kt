package nl.ah.togo.data.nfc.network.response

import com.google.gson.s.c_2

class NfcTokenResponse {

    /**
     * Null until the response is read, and each token field may also be null, so callers must
     * check every value.
     */
    @c_2("NFCTokens")
    var nfcTokens: Tokens? = null
        private set

    data class Tokens internal constructor(
        @c_2("encryptedCardNumber") val encryptedCardNumber: String?,
        @c_2("tokenTransmissionKey") val tokenTransmissionKey: String?,
        @c_2("paymentToken") val paymentToken: String?
    )
}
