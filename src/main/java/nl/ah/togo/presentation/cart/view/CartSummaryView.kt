/*
 * Custom FrameLayout that inflates the cart summary layout into itself and renders two inputs set
 * from outside. One is a CartSummaryViewModel holding prices in cents and a product count; the
 * other is a list of stamp rows. Assigning either property renders it at once through its setter,
 * and views are reached through a per-id cache.
 */
package nl.ah.togo.presentation.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import nl.ah.togo.R
import nl.ah.togo.generic.ui.price.PriceFormatter
import nl.ah.togo.presentation.cart.model.CartStampsViewModel
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel

class CartSummaryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigning null stores null but leaves the last rendered values on screen.
     */
    var viewModel: CartSummaryViewModel? = null
        set(value) {
            value?.let {
                renderSummary(value)
            }

            field = value
        }

    var stampsViewModels: List<CartStampsViewModel> = emptyList()
        set(value) {
            // Rendering runs before the field is stored; an empty list just clears the container.
            renderStamps(value)

            field = value
        }

    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cart_summary, this, true)
    }

    private fun renderStamps(stamps: List<CartStampsViewModel>) {
        val root = findCachedView(R.id.cartSummaryStampsContainer) as LinearLayout

        // Removing the old rows first keeps repeated assignments from stacking rows.
        root.removeAllViews()

        stamps.forEach { stampViewModel ->
            val parent = findCachedView(R.id.cartSummaryStampsContainer) as LinearLayout

            // Inflated without a parent, so the row root's XML layout params are not applied;
            // addView gives it the container's default params instead.
            val stamp = LayoutInflater.from(context).inflate(R.layout.view_cart_stamp, null).apply {

                findViewById<TextView>(R.id.cartStampProductText).apply { text = stampViewModel.productText }
                findViewById<TextView>(R.id.cartStampDeltaText).apply { text = stampViewModel.deltaText }
            }

            parent.addView(stamp)
        }
    }

    private fun renderSummary(summary: CartSummaryViewModel) {
        (findCachedView(R.id.cartSummarySubtotalPriceText) as TextView).apply { text = formatPrice(summary.subtotalPrice) }
        (findCachedView(R.id.cartSummaryTotalPriceText) as TextView).apply { text = formatPrice(summary.totalPrice) }

        setupProductsCount(summary.productsCount)
        setupDiscountView(summary.discountTotalPrice)
    }

    /**
     * Prices arrive as integer cents and go through PriceFormatter before being placed in the
     * format string.
     */
    private fun formatPrice(priceInCents: Int) = context.getString(R.string.cart_summary_price_format, PriceFormatter.formatPrice(priceInCents))

    private fun setupDiscountView(discountInCents: Int) {
        // A zero discount hides the discount row; any other value, negative ones included, shows
        // it.
        if (discountInCents != 0) {
            (findCachedView(R.id.cartSummaryDiscountContainer) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(R.id.cartSummaryDiscountPriceText) as TextView).text = context.getString(R.string.cart_summary_discounted_price_format, PriceFormatter.formatPrice(discountInCents))
        } else {
            (findCachedView(R.id.cartSummaryDiscountContainer) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * count both selects the plural form and is the number shown.
     */
    private fun setupProductsCount(count: Int) {
        (findCachedView(R.id.cartSummaryProductsCountText) as TextView)
                .text = context.resources.getQuantityString(R.plurals.cart_summary_products_count, count, count)
    }

    // Looks views up once and keeps them by id
    private fun findCachedView(id: Int) = viewCache.let { viewCache ->
        val map = viewCache ?: HashMap<Int, View?>().apply {
            this@CartSummaryView.viewCache = this
        }
        // Searches this view's inflated children. A null result is stored, but because map[id] is
        // then null it is looked up again on the next call.
        map[id] ?: findViewById<View>(id).also { map[id] = it }
    }
}
