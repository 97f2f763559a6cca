/*
 * Persists one boolean per permission in private SharedPreferences, keyed by the permission name,
 * so a permanent denial survives app restarts.
 */
package com.jalsanix.permissions.status

import android.content.Context
import android.content.SharedPreferences

internal class PermanentDenyStorage(context: Context, permission: String) {

    private val PERMISSION_CHECK_STORAGE = "PERMISSION_CHECK_STORAGE"
    private val PERMANENT_DENIED_KEY = "PERMA_DENY_$permission"

    private val prefs: SharedPreferences = context.getSharedPreferences(
        PERMISSION_CHECK_STORAGE,
        Context.MODE_PRIVATE
    )

    fun put(deniedPermanently: Boolean) {
        prefs.edit().putBoolean(PERMANENT_DENIED_KEY, deniedPermanently).apply()
    }

    /**
     * A missing key reads as false, the same as a stored false.
     */
    fun read(): Boolean = if (prefs.contains(PERMANENT_DENIED_KEY)) {
        prefs.getBoolean(PERMANENT_DENIED_KEY, false)
    } else {
        false
    }
}
