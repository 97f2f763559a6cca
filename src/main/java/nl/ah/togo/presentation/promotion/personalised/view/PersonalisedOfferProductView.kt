/*
 * Inflates a product tile for a personalised offer and lets callers choose which of three price
 * views it shows. A boolean styleable attribute, read once at construction, decides whether the
 * price tag or the plain tag is visible. Each show...Price method calls hideAllPrices first, so at
 * most one price view is visible at a time. showImage loads the image with Picasso and shows
 * either the loaded image or a placeholder, depending on the outcome.
 */
package nl.ah.togo.presentation.promotion.personalised.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.view_personalised_offer_product.view.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.f.loadImage

class PersonalisedOfferProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true for attachToRoot adds the layout as this FrameLayout's child, so the
        // synthetic view references can find their views; this must run before showPriceTag uses
        // them.
        LayoutInflater.from(context).inflate(
            R.layout.view_personalised_offer_product,
            this,
            true
        )

        context.obtainStyledAttributes(attrs, R.styleable.PersonalisedOfferProductView).let {
            // Index 0 is the first attribute in the PersonalisedOfferProductView styleable; if it
            // is absent, false shows the plain tag.
            showPriceTag(it.getBoolean(0, false))
            // The TypedArray has to be recycled once its value has been read.
            it.recycle()
        }
    }

    private fun hideAllPrices() {
        personalisedOfferProductPercentagePrice.visibility = View.GONE
        personalisedOfferProductFixedPrice.visibility = View.GONE
        personalisedOfferProductFixedDiscountPrice.visibility = View.GONE
    }

    /**
     * The two tags are mutually exclusive: after this call exactly one of them is visible.
     */
    private fun showPriceTag(showTag: Boolean) {
        if (showTag) {
            personalisedOfferProductPriceTag.visibility = View.VISIBLE
            personalisedOfferProductTag.visibility = View.GONE
        } else {
            personalisedOfferProductPriceTag.visibility = View.GONE
            personalisedOfferProductTag.visibility = View.VISIBLE
        }
    }

    fun showFixedDiscountPrice(cents: Int) {
        hideAllPrices()
        personalisedOfferProductFixedDiscountPrice.cents = cents
        personalisedOfferProductFixedDiscountPrice.visibility = View.VISIBLE
    }

    fun showFixedPrice(cents: Int, isOfferPrice: Boolean) {
        hideAllPrices()
        personalisedOfferProductFixedPrice.bindPrice(cents, isOfferPrice)
        personalisedOfferProductFixedPrice.visibility = View.VISIBLE
    }

    fun showPercentagePrice(percentage: Int) {
        hideAllPrices()
        personalisedOfferProductPercentagePrice.percentage = percentage
        personalisedOfferProductPercentagePrice.visibility = View.VISIBLE
    }

    fun showImage(imageUrl: String?, picasso: Picasso) {
        if (imageUrl != null) {
            // First callback runs when the image loaded, second one when loading failed
            loadImage(picasso, imageUrl, personalisedOfferProductImageView,
                {
                    personalisedOfferProductImageView.visibility = View.VISIBLE
                    personalisedOfferProductPlaceholderImageView.visibility = View.GONE
                },
                {
                    personalisedOfferProductPlaceholderImageView.visibility = View.VISIBLE
                    personalisedOfferProductImageView.visibility = View.GONE
                }
            )
        } else {
            // A null URL skips loading and gives the same result as a failed load: the placeholder
            // shows.
            personalisedOfferProductPlaceholderImageView.visibility = View.VISIBLE
            personalisedOfferProductImageView.visibility = View.GONE
        }
    }
}
