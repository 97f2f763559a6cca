package nl.ah.togo.domain.nfctoken

import d.a.q
import nl.ah.togo.domain.nfctoken.model.NfcToken

interface NfcTokenStore {

    /**
     * Emits non-null tokens, whereas getToken may return null.
     */
    fun observeToken(): q<NfcToken>

    fun getToken() : NfcToken?

    fun setToken(token: NfcToken?)
}
