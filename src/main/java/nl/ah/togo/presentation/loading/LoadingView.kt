/*
 * Overlay view that inflates its loading layout into itself, starts hidden, and is switched on and
 * off with show and hide.
 */
package nl.ah.togo.presentation.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import nl.ah.togo.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_loading, this)
        isVisible = false
        // A clickable view consumes the touches it receives, so while visible the overlay keeps
        // taps from reaching views beneath it.
        isClickable = true
    }

    fun hide() {
        isVisible = false
    }

    fun show() {
        isVisible = true
    }
}
