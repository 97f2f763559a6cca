package nl.ah.togo.generic.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    // Fakes bold and italic when the previous style asked for them but the new typeface lacks them
    private fun applyTypeface(paint: Paint) {
        // A paint without a typeface counts as normal style.
        val oldStyle: Int = paint.typeface?.style ?: 0
        // This keeps the styles the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with new BOLD (1) gives 2, so only italic is faked.
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint)
    }

    /**
     * The same change is applied during measuring, so measured widths match the drawn, faked
     * glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
