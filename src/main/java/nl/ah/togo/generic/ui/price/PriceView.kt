/*
 * Shows a price in cents as two text views: the whole part with a trailing dot, and the two-digit
 * fraction. The text comes from PriceFormatter. Construction inflates the layout, then applies the
 * XML styling attributes, then pulls the fraction view left based on the whole part's text size.
 * The `price` setter is the only way the text gets written after construction.
 */
package nl.ah.togo.generic.ui.price

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_price.view.*
import nl.ah.togo.R

class PriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defRes) {

    /**
     * Runs before the `price` property initializer. That is harmless because the initializer only
     * sets the backing field to null and never calls the setter.
     */
    init {
        init(attrs)
    }

    /**
     * Setting null stores null but leaves the previously shown digits on screen. For example, 999
     * shows "9." and "99".
     */
    var price: Int? = null
        set(price) {
            field = price

            if (price != null) {
                productPriceViewCurrency.text = PriceFormatter.wholePart(price)
                productPriceViewFraction.text = PriceFormatter.fractionPart(price)
            }
        }

    /**
     * Loops only over the attributes actually set in XML, so an unset attribute keeps the size and
     * colour from the layout. The fallbacks passed to getColor and getDimension apply only when an
     * attribute is present but cannot be resolved.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.PriceView)

            if (attributes != null) {
                (0 until attributes.indexCount).map { attributes.getIndex(it) }.forEach { index ->
                    when (index) {
                        // The same colour goes to both text views, falling back to black.
                        R.styleable.PriceView_priceViewColor -> {
                            productPriceViewCurrency.setTextColor(
                                attributes.getColor(
                                    index,
                                    ContextCompat.getColor(context, android.R.color.black)
                                )
                            )
                            productPriceViewFraction.setTextColor(
                                attributes.getColor(
                                    index,
                                    ContextCompat.getColor(context, android.R.color.black)
                                )
                            )
                        }
                        // The "large" size applies only to the whole part, in raw pixels, because
                        // getDimension already converted it.
                        R.styleable.PriceView_priceViewTextSizeLarge -> {
                            productPriceViewCurrency.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                attributes.getDimension(index, resources.getDimension(R.dimen.text_size_medium))
                            )
                        }
                        // The "small" size applies only to the fraction view.
                        R.styleable.PriceView_priceViewTextSizeSmall -> {
                            productPriceViewFraction.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                attributes.getDimension(index, resources.getDimension(R.dimen.text_size_small))
                            )
                        }
                    }
                }

                // Recycling releases the TypedArray. It must not be read after this.
                attributes.recycle()
            }
        }
    }

    /**
     * The order matters: the child views exist only after inflation, and the margin is computed
     * from the text size that applyAttributes may have changed.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_price, this, true)
        applyAttributes(attrs)
        adjustCurrencyMargin()
    }

    /**
     * Applies a negative left margin of one tenth of the whole part's pixel size, so the fraction
     * sits closer. For example, a 40px size gives a -4px margin.
     */
    private fun adjustCurrencyMargin() {
        (productPriceViewFraction.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            (-1 * productPriceViewCurrency.textSize / 10).toInt()
    }
}
