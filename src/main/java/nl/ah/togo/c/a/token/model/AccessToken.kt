/*
 * Holds an auth token and a refresh token, where null means absent.
 */
package nl.ah.togo.c.a.token.model

data class AccessToken(var authToken: String?, var refreshToken: String?)
