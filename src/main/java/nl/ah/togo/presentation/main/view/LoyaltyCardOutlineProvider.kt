/*
 * Clips a view to a rounded rectangle that starts a resource-defined inset below its top edge; for
 * a 300×200 view with a 16 px inset, the outline is Rect(0, 16, 300, 200).
 */
package nl.ah.togo.presentation.main.view

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import nl.ah.togo.R

class LoyaltyCardOutlineProvider(private val context: Context) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline?) {
        val radius =
            context.resources.getDimension(R.dimen.main_navigation_loyalty_card_outline_radius)
        val cardInset =
            context.resources.getDimensionPixelSize(R.dimen.main_navigation_loyalty_card_outline_y_translation)

        outline?.setRoundRect(Rect(0, cardInset, view.width, view.height), radius)
    }
}
