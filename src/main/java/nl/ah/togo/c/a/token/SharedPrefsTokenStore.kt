/*
 * Persists the access and refresh tokens as two strings in a private SharedPreferences file, which
 * is opened lazily on the first load or save.
 */
package nl.ah.togo.c.a.token

import android.content.Context
import android.content.SharedPreferences
import nl.ah.togo.c.a.token.model.AccessToken

class SharedPrefsTokenStore(context: Context) : TokenStore {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(STORAGE_ACCESS_TOKEN, Context.MODE_PRIVATE)
    }

    override fun loadToken(): AccessToken {
        // Missing keys load as null.
        val accessToken = preferences.getString(ACCESS_TOKEN, null)
        val refreshToken = preferences.getString(REFRESH_TOKEN, null)
        return AccessToken(accessToken, refreshToken)
    }

    override fun saveToken(accessToken: AccessToken) {
        // A null value removes the key, so the next load returns null for it; apply writes to disk
        // asynchronously.
        preferences.edit()
            .putString(ACCESS_TOKEN, accessToken.authToken)
            .putString(REFRESH_TOKEN, accessToken.refreshToken)
            .apply()
    }

    private companion object {
        private const val STORAGE_ACCESS_TOKEN = "ACCESS_TOKEN_STORAGE"
        private const val ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val REFRESH_TOKEN = "REFRESH_TOKEN"
    }
}
