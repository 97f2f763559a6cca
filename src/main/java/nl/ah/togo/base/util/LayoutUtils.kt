/*
 * Runs a callback once, on the next global layout of the window's decor view. The listener removes
 * itself before calling it, so it never fires twice.
 */
package nl.ah.togo.base.util

import android.app.Activity
import android.view.ViewTreeObserver

fun Activity.onNextLayout(onLayout: () -> Unit) {
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onLayout()
                }
            }
    )
}
