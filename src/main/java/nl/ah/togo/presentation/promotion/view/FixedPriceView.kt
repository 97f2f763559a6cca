/*
 * Inflates the fixed-price layout into this FrameLayout and shows a price in cents together with
 * an optional combi text line.
 */
package nl.ah.togo.presentation.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.view_offer_fixed_price.view.*
import nl.ah.togo.R

class FixedPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_offer_fixed_price, this, true)
    }

    var cents: Int?
        get() = fixedPricePriceView.price
        /**
         * The setter is private, so a price can only be set through bindPrice, which also sets the
         * combi text's visibility in the same call.
         */
        private set(value) {
            fixedPricePriceView.price = value
        }

    fun bindPrice(price: Int?, hideCombiText: Boolean) {
        cents = price
        fixedPriceCombiText.visibility = if (hideCombiText) View.GONE else View.VISIBLE
    }
}
