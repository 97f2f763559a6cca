/*
 * Caps an EditText's input length, replacing any input filters already set.
 */
package nl.ah.togo.base.util

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(maxLength: Int) {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
