package nl.ah.togo.generic.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import nl.ah.togo.base.util.applyUnderline

class UnderlinedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int
= 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The underline is set on the paint once at construction, so any text set later keeps it.
     */
    init {
        applyUnderline(this)
    }
}
