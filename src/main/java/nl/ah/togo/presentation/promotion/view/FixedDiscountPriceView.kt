/*
 * Inflates the fixed-discount price layout into this FrameLayout and exposes its price in cents,
 * which reads and writes straight through to the inner price view.
 */
package nl.ah.togo.presentation.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.view_offer_fixed_discount_price.view.*
import nl.ah.togo.R

class FixedDiscountPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_offer_fixed_discount_price, this, true)
    }

    /**
     * Has no backing field, so a null value is passed on to the inner view unchanged.
     */
    var cents: Int?
        set(value) {
            fixedDiscountPriceView.price = value
        }
        get() = fixedDiscountPriceView.price
}
