/*
 * Runs one runtime permission request for an activity and reports the outcome through optional
 * callbacks. perform consults PermissionCheck. When a request is needed, it waits for the fragment
 * to attach, lets the rationale callback continue it, and then asks the system. Otherwise it
 * reports granted or denied at once. The result returns through onRequestResult, which updates the
 * persisted permanent-deny flag.
 */
package com.jalsanix.permissions.request

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity

import com.jalsanix.permissions.PermissionFragment
import com.jalsanix.permissions.PermissionResultListener
import com.jalsanix.permissions.callbacks.PermissionDeniedCallback
import com.jalsanix.permissions.callbacks.PermissionGrantedCallback
import com.jalsanix.permissions.callbacks.RationaleCallback
import com.jalsanix.permissions.callbacks.RationaleContinueBlock
import com.jalsanix.permissions.status.PermissionCheck

class PermissionRequest(
    private val activity: AppCompatActivity,
    private val grantedCallback: PermissionGrantedCallback?,
    private val deniedCallback: PermissionDeniedCallback?,
    private val rationaleCallback: RationaleCallback?,
    private val permission: String
) : PermissionResultListener {

    private val permissionCheck: PermissionCheck = PermissionCheck(activity, permission)

    /**
     * Each read calls prepare, which returns the single tagged fragment in the activity's manager
     * and points its listener at this request.
     */
    private val permissionFragment: PermissionFragment
        get() = PermissionFragment().prepare(this, activity.supportFragmentManager)

    @Suppress("unused")
    class Builder {

        internal var activity: AppCompatActivity? = null
        internal var grantedCallback: PermissionGrantedCallback? = null
        internal var deniedCallback: PermissionDeniedCallback? = null
        internal var rationaleCallback: RationaleCallback? = null
        internal var permissions: String? = null

        fun withActivity(activity: AppCompatActivity): Builder {
            this.activity = activity
            return this
        }

        fun withGrantedCallback(grantedCallback: PermissionGrantedCallback): Builder {
            this.grantedCallback = grantedCallback
            return this
        }

        fun withDeniedCallback(deniedCallback: PermissionDeniedCallback): Builder {
            this.deniedCallback = deniedCallback
            return this
        }

        fun withRationaleCallback(rationaleCallback: RationaleCallback): Builder {
            this.rationaleCallback = rationaleCallback
            return this
        }

        fun forPermission(permission: String): Builder {
            this.permissions = permission
            return this
        }

        fun build(): PermissionRequest {
            return PermissionRequest(this)
        }
    }

    companion object {
        /**
         * Shared by every request; onRequestResult ignores results that carry any other code.
         */
        private var REQUEST_CODE = 1
    }

    /**
     * activity and permission are asserted non-null, so calling build without withActivity or
     * forPermission throws NullPointerException.
     */
    private constructor(builder: Builder) : this(
        builder.activity!!,
        builder.grantedCallback,
        builder.deniedCallback,
        builder.rationaleCallback,
        builder.permissions!!
    )

    /**
     * If the system still suggests a rationale, the rationale callback gets one with true.
     * Otherwise the permission is marked permanently denied. The denied callback fires in both
     * cases with the stored flag.
     */
    private fun handlePermissionDenied() {
        val fragment = permissionFragment

        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            // Show rationale
            rationaleCallback?.let {
                requestPermissionWithRationale(true)
            }
        } else {
            permissionCheck.deniedPermanently = true
        }

        deniedCallback?.onPermissionDenied(permissionCheck.isDeniedPermanently())
    }

    private fun handlePermissionGranted() {
        grantedCallback?.onPermissionGranted()
        // Clearing the mark lets shouldRequestPermission ask again if the permission is later
        // revoked.
        permissionCheck.deniedPermanently = false
    }

    /**
     * Requests permission from system
     */
    private fun requestPermission(fragment: PermissionFragment) {
        fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)
    }

    /**
     * With a rationale callback, nothing is requested until its continue block runs; without one,
     * the request goes out at once.
     */
    private fun requestPermissionWithRationale(shouldShowRationale: Boolean) {
        rationaleCallback?.apply {
            onShowRationale(shouldShowRationale, object : RationaleContinueBlock {
                override fun continueRequest() = requestPermission(permissionFragment)
            })
        } ?: requestPermission(permissionFragment)
    }

    /**
     * Called as onResult when the permission was requested.
     * Only handle the result this component requested.
     */
    override fun onRequestResult(requestCode: Int, grantResult: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }

        // An interrupted request delivers an empty array, and nothing is reported then.
        if (grantResult.isEmpty()) {
            return
        }

        // Only the first entry is read, because exactly one permission is requested.
        when (grantResult[0]) {
            PackageManager.PERMISSION_GRANTED -> handlePermissionGranted()
            PackageManager.PERMISSION_DENIED -> handlePermissionDenied()
        }
    }

    fun perform() {
        // For example, below API 23 shouldRequestPermission is false, so hasPermission decides the
        // outcome with no dialog. A permanently denied permission reports denied with true.
        when {
            permissionCheck.shouldRequestPermission() -> permissionFragment.performWhenAttached {
                requestPermissionWithRationale(false)
            }
            permissionCheck.hasPermission() -> grantedCallback?.onPermissionGranted()
            else -> deniedCallback?.onPermissionDenied(permissionCheck.isDeniedPermanently())
        }
    }
}
