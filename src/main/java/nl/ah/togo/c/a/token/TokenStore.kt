/*
 * Loads and saves the AccessToken pair that the token manager uses.
 */
package nl.ah.togo.c.a.token

import nl.ah.togo.c.a.token.model.AccessToken

interface TokenStore {
    fun loadToken(): AccessToken
    fun saveToken(accessToken: AccessToken)
}
