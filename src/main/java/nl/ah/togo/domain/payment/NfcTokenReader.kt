/*
 * Returns the store's current NFC token synchronously; the result may be null.
 */
package nl.ah.togo.domain.payment

import nl.ah.togo.domain.nfctoken.NfcTokenStore
import nl.ah.togo.domain.nfctoken.model.NfcToken

class NfcTokenReader(private val tokenStore: NfcTokenStore) {

    fun getToken(): NfcToken? {
        return tokenStore.getToken()
    }
}
