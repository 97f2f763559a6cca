/*
 * Combines a network fetch of NFC tokens with local storage of one NfcToken in private
 * SharedPreferences. observeToken only fetches and converts the response and does not save it, so
 * a caller stores a result through setToken and reads it back later with getToken.
 */
package nl.ah.togo.di.nfc.network

import android.content.Context
import androidx.core.content.edit
import io.reactivex.Single
import nl.ah.togo.data.nfc.network.NfcTokenService
import nl.ah.togo.domain.nfctoken.model.NfcToken
import nl.ah.togo.domain.nfctoken.NfcTokenStore

class DefaultNfcTokenStore(
    private val nfcTokenService: NfcTokenService,
    private val context: Context
) : NfcTokenStore {

    private val preferences by lazy {
        context.getSharedPreferences(
            NFC_TOKEN_STORAGE,
            Context.MODE_PRIVATE
        )
    }

    private fun readToken(): NfcToken? {
        val encryptedCardNumber = preferences.getString(ENCRYPTED_CARD_NUMBER, null)
        val transmissionKey = preferences.getString(TOKEN_TRANSMISSION_KEY, null)
        val paymentToken = preferences.getString(PAYMENT_TOKEN, null)
        // A token is rebuilt only when all three fields are stored; if any one is missing,
        // getToken returns null rather than a partial token.
        return if (encryptedCardNumber != null && transmissionKey != null && paymentToken != null) {
            NfcToken(encryptedCardNumber, transmissionKey, paymentToken)
        } else {
            null
        }
    }

    private fun writeToken(token: NfcToken?) {
        // Passing null to putString removes the key, so setToken(null) clears all three fields
        // together and later reads return null.
        preferences.edit {
            putString(ENCRYPTED_CARD_NUMBER, token?.encryptedCardnumber)
            putString(TOKEN_TRANSMISSION_KEY, token?.tokenTransmissionKey)
            putString(PAYMENT_TOKEN, token?.paymentToken)
        }
    }

    override fun observeToken(): Single<NfcToken> {
        return nfcTokenService.fetchNfcTokens()
            .map { response ->
                val tokens = response.data?.nfcTokens
                // A response with null data or null nfcTokens fails the Single with an exception
                // instead of emitting a token.
                if (tokens != null) {
                    NfcToken(
                        tokens.encryptedCardNumber,
                        tokens.tokenTransmissionKey,
                        tokens.paymentToken
                    )
                } else {
                    throw Exception("Data returned was not valid")
                }
            }
    }

    override fun getToken(): NfcToken? {
        return readToken()
    }

    override fun setToken(token: NfcToken?) {
        writeToken(token)
    }

    private companion object {
        const val NFC_TOKEN_STORAGE = "NFC_TOKEN_STORAGE"

        const val ENCRYPTED_CARD_NUMBER = "ENCRYPTED_CARD_NUMBER"
        const val TOKEN_TRANSMISSION_KEY = "TOKEN_TRANSMISSION_KEY"
        const val PAYMENT_TOKEN = "PAYMENT_TOKEN"
    }
}
