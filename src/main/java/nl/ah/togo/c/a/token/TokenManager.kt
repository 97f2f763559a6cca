package nl.ah.togo.c.a.token

import nl.ah.togo.c.a.token.model.AccessToken

/**
 * getAccessToken returns a non-null token or throws NotLoggedInException when none is stored.
 */
interface TokenManager {
    fun getAccessToken(): String
    fun saveToken(accessToken: AccessToken)
    fun clearToken()
    fun getToken(): AccessToken

    /**
     * Updates all tokens.
     * Returns nothing but saves the token when ready.
     */
    fun refresh()
}
