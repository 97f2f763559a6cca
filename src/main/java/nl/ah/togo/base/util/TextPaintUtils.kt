/*
 * Adds the underline paint flag to a text view, keeping its other flags.
 */
package nl.ah.togo.base.util

import android.graphics.Paint
import android.widget.TextView

fun applyUnderline(view: TextView) {
    view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
