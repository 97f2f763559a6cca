package nl.ah.togo.presentation.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * One crumb of the onboarding progress bar; a highlighted crumb marks a step reached.
 */
class BreadCrumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun setHighlighted(highlighted: Boolean) {
        alpha = if (highlighted) 1f else 0.3f
    }
}
