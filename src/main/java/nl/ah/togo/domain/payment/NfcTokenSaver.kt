/*
 * Writes the given token to the store; unlike setToken, it accepts no null.
 */
package nl.ah.togo.domain.payment

import nl.ah.togo.domain.nfctoken.NfcTokenStore
import nl.ah.togo.domain.nfctoken.model.NfcToken

class NfcTokenSaver(private val tokenStore: NfcTokenStore) {

    fun saveToken(token: NfcToken) {
        tokenStore.setToken(token)
    }
}
