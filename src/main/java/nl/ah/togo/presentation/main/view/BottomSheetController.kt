/*
 * Drives the bottom sheet attached to the main navigation fragment container and keeps the
 * floating buttons, background fade and host tracker in step with it. setup must run first: it
 * starts the sheet hidden and registers this object for state changes. expandSheet hides the
 * buttons, fades in the background and expands the sheet. When the behavior later reports
 * STATE_HIDDEN, onStateChanged reverses those steps and tells the host. Separate calls forward to
 * MainNavigationAnimator to expand or collapse the navigation, and the cart and fab switches
 * decide which buttons come back.
 */
package nl.ah.togo.presentation.main.view

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.home.HomeTracker
import nl.ah.togo.animation.FadeAnimator

class BottomSheetController(
    private val activity: MainNavigationActivity,
    private val host: HomeTracker,
    private val animations: MainNavigationAnimator
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Set by expandSheet before the behavior reaches its new state, so isOpen already reports true
     * while the sheet is still opening; onStateChanged clears it.
     */
    private var visible: Boolean = false
    /**
     * Read only by showFloatingButtons: while false, the cart button stays hidden after the sheet
     * closes.
     */
    private var cartEnabled: Boolean = false
    private var fabEnabled: Boolean = false
    private var onHiddenCallback: (() -> Unit)? = null

    fun setup() {
        getBehavior().run {
            setState(BottomSheetBehavior.STATE_HIDDEN)
            setHideable(true)
            setSkipCollapsed(true)
            addBottomSheetCallback(this@BottomSheetController)
        }
    }

    /**
     * Changes the state of the [BottomSheetBehavior] to [BottomSheetBehavior.STATE_HIDDEN].
     */
    fun collapseSheet() {
        getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Changes the state of the [BottomSheetBehavior] to [BottomSheetBehavior.STATE_EXPANDED].
     */
    fun expandSheet() {
        visible = true
        activity.run {
            hideFloatingButtons()
            fadeInBackground()
            // The container is made visible before the expand request, so the sheet has content to
            // show while it animates.
            findViewById<FrameLayout>(ResourceIds.mainNavigationFragmentContainer).visibility = View.VISIBLE
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fadeOutBackground()
            showFloatingButtons()
            host.onBottomSheetHidden()
            // Made invisible only once the sheet is fully hidden, undoing the visibility set in
            // expandSheet.
            activity.findViewById<FrameLayout>(ResourceIds.mainNavigationFragmentContainer).visibility = View.INVISIBLE
            visible = false
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            visible = false
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    /**
     * Runs the registered callback, if any, before collapsing; the animator ignores the collapse
     * while another of its animations is still running.
     */
    fun onSheetHidden() {
        onHiddenCallback?.invoke()
        animations.collapseNavigation()
    }

    fun onSheetRevealed() = animations.expandNavigation()

    fun isHidingNavigation() = animations.isExpanded()

    /**
     * True once the behavior is expanded, or while the flag set by expandSheet is still on.
     */
    fun isOpen() = getBehavior().state == BottomSheetBehavior.STATE_EXPANDED || visible

    fun setOnHiddenCallback(callback: () -> Unit) {
        onHiddenCallback = callback
    }

    fun setCartEnabled(enabled: Boolean) {
        cartEnabled = enabled
    }

    fun setFabEnabled(enabled: Boolean) {
        fabEnabled = enabled
    }

    private fun hideFloatingButtons() {
        activity.run {
            findViewById<FloatingActionButton>(ResourceIds.mainNavigationPrimaryFab).hide()
            findViewById<CartButtonView>(ResourceIds.mainNavigationCartButton).hide()
            findViewById<FloatingActionButton>(ResourceIds.mainNavigationSecondaryFab).hide()
            findViewById<FloatingActionButton>(ResourceIds.mainNavigationOptionalFab).hide()
        }
    }

    private fun showFloatingButtons() {
        activity.run {
            findViewById<FloatingActionButton>(ResourceIds.mainNavigationPrimaryFab).show()
            findViewById<FloatingActionButton>(ResourceIds.mainNavigationSecondaryFab).show()

            if (cartEnabled) {
                findViewById<CartButtonView>(ResourceIds.mainNavigationCartButton).show()
            }

            if (fabEnabled) {
                findViewById<FloatingActionButton>(ResourceIds.mainNavigationOptionalFab).show()
            }
        }
    }

    fun fadeInBackground() {
        FadeAnimator.fadeIn(activity.findViewById<View>(ResourceIds.mainNavigationFragmentBackground))
    }

    fun fadeOutBackground() {
        FadeAnimator.fadeOut(activity.findViewById<View>(ResourceIds.mainNavigationFragmentBackground))
    }

    /**
     * Looked up again on each call; BottomSheetBehavior.from throws if the container's layout
     * params carry no BottomSheetBehavior.
     */
    private fun getBehavior(): BottomSheetBehavior<FrameLayout> =
        BottomSheetBehavior.from(activity.findViewById<FrameLayout>(ResourceIds.mainNavigationFragmentContainer))
}
