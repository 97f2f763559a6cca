package com.jalsanix.permissions.callbacks

/**
 * The permanently flag comes from the stored permanent-deny state, not from the system.
 */
interface PermissionDeniedCallback {

    /**
     * Called when the permission was denied
     *
     * @param permanently - The user has denied the permission permanently and the
     *                      permission can not be requested again.
     * @see onShowRationale to check whether the app should or shouldn't show a rationale.
     */
    fun onPermissionDenied(permanently: Boolean)
}
