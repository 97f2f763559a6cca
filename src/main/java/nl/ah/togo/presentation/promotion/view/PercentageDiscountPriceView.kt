/*
 * Inflates the percentage-discount layout into this FrameLayout and shows a percentage through a
 * formatted string resource.
 */
package nl.ah.togo.presentation.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.view_offer_percentage_discount_price.view.*
import nl.ah.togo.R

class PercentageDiscountPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_offer_percentage_discount_price, this, true)
    }

    /**
     * Setting the value first formats it into the label and then stores it. The getter returns the
     * stored number, not the label text.
     */
    var percentage: Int? = null
        set(value) {
            val labelText = context.getString(R.string.offer_percentage_discount_format, value)
            percentageOfferPriceViewText.text = labelText
            field = value
        }
}
