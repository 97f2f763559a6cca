package nl.ah.togo.d.account

import d.a.q
import nl.ah.togo.d.account.port.TokenSource

/**
 * Passes the token source's result through unchanged, without caching it here.
 */
class GetToken(private val tokenSource: TokenSource) {
    fun getToken(): q<String> = tokenSource.getToken()
}
