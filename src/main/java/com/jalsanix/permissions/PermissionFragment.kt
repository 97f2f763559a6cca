/*
 * A headless fragment that issues the system permission request and forwards its result. prepare
 * finds the instance tagged in the given FragmentManager, or creates and adds one, then stores the
 * listener weakly. performWhenAttached runs a block now, or queues it until onAttach.
 * onRequestPermissionsResult passes the request code and grant array on to the listener if that
 * listener is still reachable.
 */
package com.jalsanix.permissions

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

internal class PermissionFragment : Fragment() {

    val TAG_ID = PermissionFragment::class.java.simpleName

    var permissionResultListener: WeakReference<PermissionResultListener>? = null
    /**
     * Blocks queued by performWhenAttached, held weakly; each onAttach runs every block whose
     * reference is still live.
     */
    val attachListeners = mutableListOf<WeakReference<() -> Unit>>()

    private val isAttached: Boolean
        get() = isAdded && !isDetached

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        attachListeners.forEach { it.get()?.invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance and its listener reference survive activity recreation, so a result that
        // arrives after a rotation still finds them.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionResultListener?.get()?.onRequestResult(requestCode, grantResults)
    }

    fun performWhenAttached(block: () -> Unit) {
        if (isAttached) {
            block.invoke()
        } else {
            attachListeners.add(WeakReference(block))
        }
    }

    /**
     * Reuses the fragment tagged TAG_ID if the manager already holds one, so only a single
     * instance is ever added. The receiver itself supplies only the tag.
     */
    fun prepare(listener: PermissionResultListener, manager: FragmentManager): PermissionFragment {

        val foundFragment = manager.findFragmentByTag(TAG_ID) as? PermissionFragment
        val fragment = foundFragment ?: PermissionFragment()

        fragment.setPermissionResultListener(listener)

        // adding is not immediate, so make sure the fragment is not added twice.
        if (!fragment.isAdded) {
            manager.beginTransaction().let {
                it.add(fragment, TAG_ID)
                it.commit()
            }
            // Runs the commit now, so the fragment is added before the caller uses it.
            manager.executePendingTransactions()
        }

        return fragment
    }

    fun setPermissionResultListener(listener: PermissionResultListener) {
        permissionResultListener = WeakReference(listener)
    }
}
