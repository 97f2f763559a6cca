/*
 * Tells whether one permission is granted, is marked as permanently denied, or should still be
 * requested. The deny flag lives in PermanentDenyStorage. Construction clears it whenever the
 * permission is already granted, for example after the user enabled it in system settings.
 */
package com.jalsanix.permissions.status

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

internal class PermissionCheck(
    private val context: Context,
    private val permission: String
) {

    private val permanentDenyStorage = PermanentDenyStorage(context, permission)
    private var hasUserDeclinedPermissionRequest: Boolean = false

    var deniedPermanently: Boolean
        get() = permanentDenyStorage.read()
        set(value) = permanentDenyStorage.put(value)

    init {
        if (hasPermission()) {
            deniedPermanently = false
        }
    }

    fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isDeniedPermanently(): Boolean = permanentDenyStorage.read()

    fun shouldRequestPermission(): Boolean {
        // Runtime requests exist only from API 23 onward, so older versions never request.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !hasPermission()
                && !hasUserDeclinedPermissionRequest
                && !isDeniedPermanently()
    }
}
