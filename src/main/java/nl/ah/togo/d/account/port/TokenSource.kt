package nl.ah.togo.d.account.port

import d.a.q

/**
 * Supplies the token string that GetToken returns without changing it.
 */
interface TokenSource {
    fun getToken(): q<String>
}
