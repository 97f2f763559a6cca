/*
 * Nullable synchronous token get and set, plus observeToken emitting a token once.
 */
package nl.ah.togo.domain.nfctoken

import io.reactivex.Single
import nl.ah.togo.domain.nfctoken.model.NfcToken

interface NfcTokenStore {

    fun observeToken(): Single<NfcToken>

    fun getToken() : NfcToken?

    fun setToken(token: NfcToken?)
}
