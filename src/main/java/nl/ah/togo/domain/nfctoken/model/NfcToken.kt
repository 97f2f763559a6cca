/*
 * Three nullable string fields carried together as one NFC token.
 */
package nl.ah.togo.domain.nfctoken.model

data class NfcToken(
        val encryptedCardnumber: String?,
        val tokenTransmissionKey: String?,
        val paymentToken: String?
)
