/*
 * Shows and hides the soft keyboard and reports when it appears or disappears. Visibility is
 * worked out from layout. After each global layout pass, the gap between the root view height and
 * the window's visible frame height is taken as the keyboard height. The callback fires only when
 * that gap crosses the threshold in either direction.
 */
package nl.ah.togo.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    inputMethodManager?.run {
        // Without a focused window token there is nothing to hide the keyboard from, so it returns
        // early.
        if (currentFocus?.windowToken == null) return

        hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}

fun showKeyboard(text: EditText) {
    // Focus comes first because showSoftInput acts on the view that has input focus.
    text.requestFocus()

    val inputMethodManager = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    inputMethodManager?.showSoftInput(text, 0)
}

fun Activity.onKeyboardVisibilityChanged(onChanged: (Boolean) -> Unit) {
    val contentView = findViewById<View>(android.R.id.content)

    // With no content view no listener is registered, so the callback is never called.
    if (contentView == null) return

    contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        private val visibleFrame = Rect()
        // The keyboard counts as visible once it covers more than 100dp of the screen
        private val minKeyboardHeight = 100 * contentView.resources.displayMetrics.density

        private var keyboardVisible = false

        override fun onGlobalLayout() {
            val content = contentView.findViewById<ViewGroup>(android.R.id.content)
            val firstChild = content.getChildAt(0)

            firstChild.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = firstChild.rootView.height

            // Example: at density 2.5 the threshold is 250px, so a 2000px root with a 1200px
            // visible frame gives 800px and counts as shown.
            val keyboardHeight = screenHeight - visibleFrame.height()

            val keyboardVisibilityChanged = keyboardHeight > minKeyboardHeight

            // Only transitions reach the callback; layout passes that leave the state unchanged
            // return here.
            if (keyboardVisibilityChanged == keyboardVisible) {
                return
            }

            keyboardVisible = keyboardVisibilityChanged
            onChanged(keyboardVisible)
        }

    })
}
