/*
 * Shows a version label by filling the version_name_format string with a fixed version text once,
 * at construction.
 */
package nl.ah.togo.generic.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import nl.ah.togo.R

class VersionNumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int
= 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setText(context.getString(R.string.version_name_format, "4.0.2"))
    }
}
