package com.jalsanix.permissions.callbacks

/**
 * Also called without any prompt when the permission is already held.
 */
interface PermissionGrantedCallback {
    /**
     * Called when the user has confirmed the requested permission
     */
    fun onPermissionGranted()
}
