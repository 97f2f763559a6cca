/*
 * Sets all four margins on a view whose layout params take margins; with other params the call
 * does nothing.
 */
package nl.ah.togo.base.util

import android.view.View
import android.view.ViewGroup

fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        leftMargin = left
        topMargin = top
        rightMargin = right
        bottomMargin = bottom
    }
}
