/*
 * Recycler adapter for personalised offers, with an optional request-offer row after them. The
 * owner pushes data through setOffers, setShowRequestOffer and isLoading, and each of these
 * redraws the whole list. getItemCount and getItemViewType derive the extra row from
 * showRequestOffer, and onCreateViewHolder picks the layout by view type. Offer rows bind the
 * title, the product images loaded with Picasso, a price view chosen by discount type and the
 * expiry styling, and they report taps through onOfferClick. The request row switches between its
 * content and a loading container and reports taps through onRequestOfferClick.
 */
package nl.ah.togo.presentation.main.promotion.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.base.util.setMargins
import nl.ah.togo.offers.model.DiscountType
import nl.ah.togo.generic.ui.f.loadImage
import nl.ah.togo.presentation.promotion.model.OfferViewModel
import nl.ah.togo.presentation.promotion.view.FixedDiscountPriceView
import nl.ah.togo.presentation.promotion.view.FixedPriceView
import nl.ah.togo.presentation.promotion.view.OfferValidityTextView
import nl.ah.togo.presentation.promotion.view.PercentageDiscountPriceView

class OfferListAdapter(private val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called when the request-offer button is tapped; while null, those taps do nothing.
     */
    var onRequestOfferClick: (() -> Unit)? = null
    /**
     * Receives the offer bound to the tapped row; while null, row taps do nothing.
     */
    var onOfferClick: ((OfferViewModel) -> Unit)? = null
    /**
     * Only the request-offer row reads this flag, but the setter redraws every row because the
     * position of that row is not tracked on its own.
     */
    var isLoading: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only offer rows index into this list; when the request row is shown it sits one position
     * past the end of the list.
     */
    private var offers: List<OfferViewModel> = emptyList()

    /**
     * When true, one extra row is added after the offers.
     */
    private var showRequestOffer = false

    @SuppressLint("NotifyDataSetChanged")
    fun setOffers(offers: List<OfferViewModel>) {
        this.offers = offers
        notifyDataSetChanged()
    }

    /**
     * For example, three offers with the request row shown give four items, and an empty list
     * gives one item with the row shown or zero without it.
     */
    override fun getItemCount(): Int = if (showRequestOffer) offers.size + 1 else offers.size

    /**
     * The request row is always the last position: with three offers and the row shown, position 3
     * is the request row and positions 0 to 2 are offers.
     */
    override fun getItemViewType(position: Int): Int =
        if (showRequestOffer && position == itemCount - 1) {
            ITEM_TYPE_REQUEST_OFFER
        } else {
            ITEM_TYPE_DEFAULT
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowRequestOffer(showRequestOffer: Boolean) {
        this.showRequestOffer = showRequestOffer
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type, not the position, decides how a row binds; an offer holder always gets
        // an index below offers.size because the request row comes last.
        when (holder) {
            is RequestOfferViewHolder -> {
                holder.bind()
            }
            is OfferViewHolder -> {
                holder.bind(offers[position])
            }
        }
    }

    /**
     * Any view type other than the request-offer type gets an offer row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_REQUEST_OFFER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_request_offer, parent, false)
            RequestOfferViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_offer, parent, false)
            OfferViewHolder(view)
        }
    }

    /**
     * An inner class, so bind reads the adapter's current isLoading and click callback at bind
     * time.
     */
    inner class RequestOfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            with(itemView) {
                // The loading state swaps the content container for the loading container, and
                // exactly one of the two is visible afterwards.
                if (isLoading) {
                    findViewById<ConstraintLayout>(ResourceIds.requestOfferViewContentContainer).isVisible = false
                    findViewById<LinearLayout>(ResourceIds.requestOfferViewLoadingContainer).isVisible = true
                } else {
                    findViewById<ConstraintLayout>(ResourceIds.requestOfferViewContentContainer).isVisible = true
                    findViewById<LinearLayout>(ResourceIds.requestOfferViewLoadingContainer).isVisible = false
                }
                // The listener reads onRequestOfferClick at the moment of the tap, so a callback
                // assigned after binding still takes effect.
                findViewById<TextView>(ResourceIds.requestOfferViewButton).setOnClickListener {
                    onRequestOfferClick?.invoke()
                }
            }
        }
    }

    /**
     * An inner class, so it can use the adapter's picasso instance and its onOfferClick callback.
     */
    inner class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(offer: OfferViewModel) {
            with(itemView) {
                findViewById<TextView>(ResourceIds.itemOfferTitle).text = offer.title
                findViewById<OfferValidityTextView>(ResourceIds.itemOfferExpirationText).text = offer.expirationText

                bindProductContainers(offer)
                bindProductImages(offer)
                bindPrices(offer)
                bindValidity(offer)

                // The lambda captures this offer, so a recycled row always reports the offer from
                // its latest bind.
                setOnClickListener {
                    onOfferClick?.invoke(offer)
                }
            }
        }

        private fun bindProductContainers(offer: OfferViewModel) {
            with(itemView) {
                // A single-product offer gets the single-product spacing as margins on the first
                // card and hides the second card.
                if (offer.isSingleProduct) {
                    setMargins(
                        findViewById<CardView>(ResourceIds.itemOfferFirstProductContainer),
                        resources.getDimensionPixelSize(R.dimen.offer_list_item_single_product_spacing),
                        0,
                        resources.getDimensionPixelSize(R.dimen.offer_list_item_single_product_spacing),
                        0
                    )
                    findViewById<CardView>(ResourceIds.itemOfferSecondProductContainer).isVisible = false
                } else {
                    // Zero margins undo the spacing that a recycled single-product row may still
                    // carry, and the second card is shown again.
                    setMargins(
                        findViewById<CardView>(ResourceIds.itemOfferFirstProductContainer),
                        0,
                        0,
                        0,
                        0
                    )
                    findViewById<CardView>(ResourceIds.itemOfferSecondProductContainer).isVisible = true
                }
            }
        }

        private fun bindProductImages(offer: OfferViewModel) {
            with(itemView) {
                // A null list or a missing index yields null, and loadProductImage turns null into
                // the placeholder; also still runs the block when the value is null. For example,
                // with one URL the first slot loads an image and the second slot shows its
                // placeholder.
                offer.productImageUrls?.firstOrNull().also { productImageUrl ->
                    loadProductImage(
                        productImageUrl,
                        findViewById(ResourceIds.itemOfferFirstProductImage),
                        findViewById(ResourceIds.itemOfferFirstProductImagePlaceholder)
                    )
                }

                offer.productImageUrls?.getOrNull(1).also { productImageUrl ->
                    loadProductImage(
                        productImageUrl,
                        findViewById(ResourceIds.itemOfferSecondProductImage),
                        findViewById(ResourceIds.itemOfferSecondProductImagePlaceholder)
                    )
                }
            }
        }

        private fun bindPrices(offer: OfferViewModel) {
            with(itemView) {
                // All three price views are hidden first, so a recycled row never shows the price
                // of an earlier offer; at most one of them is shown again below.
                findViewById<PercentageDiscountPriceView>(ResourceIds.itemOfferProductPercentagePrice).isVisible = false
                findViewById<FixedDiscountPriceView>(ResourceIds.itemOfferProductFixedDiscountPrice).isVisible = false
                findViewById<FixedPriceView>(ResourceIds.itemOfferProductFixedPrice).isVisible = false

                // offer.value is read differently per type: the fixed price view also gets
                // isSingleProduct, the fixed discount view takes it as cents, and the percentage
                // view takes it as a percentage. Any other type leaves all three views hidden.
                when (offer.offerType) {
                    DiscountType.FIXED_PRICE -> {
                        findViewById<FixedPriceView>(ResourceIds.itemOfferProductFixedPrice).also { priceView ->
                            priceView.isVisible = true
                            priceView.bindPrice(offer.value, offer.isSingleProduct)
                        }
                    }
                    DiscountType.FIXED_DISCOUNT -> {
                        findViewById<FixedDiscountPriceView>(ResourceIds.itemOfferProductFixedDiscountPrice).also { priceView ->
                            priceView.isVisible = true
                            priceView.cents = offer.value
                        }
                    }
                    DiscountType.PERCENTAGE_DISCOUNT -> {
                        findViewById<PercentageDiscountPriceView>(ResourceIds.itemOfferProductPercentagePrice).also { priceView ->
                            priceView.isVisible = true
                            priceView.percentage = offer.value
                        }
                    }
                    else -> Unit
                }
            }
        }

        private fun bindValidity(offer: OfferViewModel) {
            with(itemView) {
                // An expired offer gets the overlay, the expired tag and the expired price-tag
                // drawable; the other branch resets the overlay and the drawable.
                if (offer.isExpired) {
                    findViewById<View>(ResourceIds.itemOfferExpiredOverlay).isVisible = true
                    findViewById<OfferValidityTextView>(ResourceIds.itemOfferExpirationText).also { validityTextView ->
                        validityTextView.showExpiredTag()
                    }
                    findViewById<ImageView>(ResourceIds.itemOfferPriceTag).also { priceTagImageView ->
                        priceTagImageView.setImageResource(R.drawable.bg_personalised_offer_price_tag_straight_expired)
                    }
                } else {
                    findViewById<View>(ResourceIds.itemOfferExpiredOverlay).isVisible = false
                    findViewById<ImageView>(ResourceIds.itemOfferPriceTag).also { priceTagImageView ->
                        priceTagImageView.setImageResource(R.drawable.bg_personalised_offer_price_tag_straight)
                    }
                    // Without expiration text the tag is made invisible rather than gone, so it
                    // keeps its space in the layout.
                    offer.expirationText?.also {
                        findViewById<OfferValidityTextView>(ResourceIds.itemOfferExpirationText).showExpirationTag(it)
                    }
                        ?: run { findViewById<OfferValidityTextView>(ResourceIds.itemOfferExpirationText).isInvisible = true }
                }
            }
        }

        /**
         * A null URL shows the placeholder without loading anything. Otherwise loadImage gets two
         * callbacks: the first shows the product image and hides the placeholder, and the second
         * does the reverse.
         */
        private fun loadProductImage(
            url: String?,
            productImageView: ImageView,
            placeholderImageView: ImageView
        ) {
            url?.also {
                loadImage(
                    picasso,
                    it,
                    productImageView,
                    {
                        productImageView.isVisible = true
                        placeholderImageView.isVisible = false
                    },
                    {
                        productImageView.isVisible = false
                        placeholderImageView.isVisible = true
                    }
                )
            } ?: run {
                productImageView.isVisible = false
                placeholderImageView.isVisible = true
            }
        }
    }
}

/**
 * View-type ids; only the fact that they differ matters to getItemViewType and onCreateViewHolder.
 */
private const val ITEM_TYPE_DEFAULT = 1
private const val ITEM_TYPE_REQUEST_OFFER = 2
