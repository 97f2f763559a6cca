/*
 * A floating cart button with two badges: one shows a formatted total price and the other shows a
 * product count. Setting either property redraws its badge at once, and a null value hides that
 * badge. hide and show animate the inner floating action button, and hide also removes both badges
 * straight away. show then reapplies both stored values once the button has appeared again.
 */
package nl.ah.togo.presentation.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nl.ah.togo.R
import nl.ah.togo.generic.ui.price.PriceFormatter

class CartButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var totalPrice: Int? = null
        set(value) {
            renderPrice(value)
            field = value
        }

    var productsCount: Int? = null
        set(value) {
            renderCount(value)
            field = value
        }

    init {
        // Attaching to this frame makes the layout's children ours, so the later findViewById
        // lookups on this view find them.
        LayoutInflater.from(context).inflate(R.layout.view_cart_button, this, true)
    }

    private fun renderCount(count: Int?) {
        if (count != null) {
            findViewById<TextView>(R.id.cartButtonCountText).text = count.toString()
            findViewById<FrameLayout>(R.id.cartButtonCount).visibility = VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.cartButtonCount).visibility = GONE
        }
    }

    private fun renderPrice(price: Int?) {
        if (price != null) {
            findViewById<TextView>(R.id.cartButtonPriceText).text =
                context.getString(R.string.main_cart_button_price, PriceFormatter.formatPrice(price))
            findViewById<FrameLayout>(R.id.cartButtonPrice).visibility = VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.cartButtonPrice).visibility = GONE
        }
    }

    fun hide() {
        findViewById<FrameLayout>(R.id.cartButtonCount).visibility = GONE
        findViewById<FrameLayout>(R.id.cartButtonPrice).visibility = GONE
        // The badges vanish at once, but the whole view goes GONE only after the button's hide
        // animation ends, so that animation stays visible.
        findViewById<FloatingActionButton>(R.id.cartButtonFab).hide(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton) {
                visibility = GONE
            }
        })
    }

    fun show() {
        // The view is made visible before the button's show animation, because a GONE parent would
        // keep that animation from being seen.
        visibility = VISIBLE
        findViewById<FloatingActionButton>(R.id.cartButtonFab).show(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onShown(fab: FloatingActionButton) {
                // Re-render the badges once the button is visible again
                totalPrice = totalPrice
                productsCount = productsCount
            }
        })
    }
}
