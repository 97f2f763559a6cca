/*
 * Pads a frame layout at the top by the system status bar height when the view is created. The
 * height is looked up by name among the platform's dimension resources. Left, right and bottom
 * padding keep their values.
 */
package nl.ah.togo.generic.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BelowStatusBarLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private companion object {
        private var statusBarResName = "status_bar_height"
        private var dimenType = "dimen"
        private var androidPackage = "android"
    }

    init {
        applyTopPadding()
    }

    /**
     * Uses the system status bar height as top padding, so the content starts below the status bar.
     */
    private fun applyTopPadding() {
        val statusBarHeightId = resources.getIdentifier(statusBarResName, dimenType, androidPackage)
        // getIdentifier gives 0 when no such resource exists, and the padding is then left
        // unchanged.
        if (statusBarHeightId > 0) {
            setPadding(paddingLeft, resources.getDimensionPixelSize(statusBarHeightId), paddingRight, paddingBottom)
        }
    }

}
