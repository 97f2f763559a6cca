package nl.ah.togo.generic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.ceil

class FullSizeImageView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Takes the full measured width and scales the height to the drawable's aspect ratio.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a drawable of known size, normal ImageView measuring applies.
        drawable?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }?.also { drawable ->
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // Height follows the drawable's aspect ratio. A 200×100 drawable at width 400 measures
            // 400×200.
            val height = ceil(drawable.intrinsicHeight.toDouble() * width / drawable.intrinsicWidth).toInt()
            setMeasuredDimension(width, height)
        } ?:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
