/*
 * Hands out the token as a Single taken directly from the token source.
 */
package nl.ah.togo.d.account

import io.reactivex.Single
import nl.ah.togo.d.account.port.TokenSource

class GetToken(private val tokenSource: TokenSource) {
    fun getToken(): Single<String> = tokenSource.getToken()
}
