/*
 * Receives a permission request's code and grant results from PermissionFragment.
 */
package com.jalsanix.permissions

internal interface PermissionResultListener {
    fun onRequestResult(requestCode: Int, grantResult: IntArray)
}
