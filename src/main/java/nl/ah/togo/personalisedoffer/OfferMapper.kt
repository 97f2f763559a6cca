/*
 * Converts personalised-offer network responses into the app's offer models. mapOffer builds one
 * PersonalOffer from the first entry of a single response, and mapToOffers builds one Offer per
 * event, each from that event's first entry. Both share the helpers here: seconds become DateTime,
 * products gain an image URL built from their nasaNumber, and the discount-type string picks which
 * cents or percent field supplies the value. Any required field that is null, or an empty offer
 * list, makes the mapping throw.
 */
package nl.ah.togo.personalisedoffer

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

import nl.ah.togo.data.promotion.personalised.network.model.PersonalOfferEvent
import nl.ah.togo.data.promotion.personalised.network.model.PersonalOffersResponse
import nl.ah.togo.data.promotion.personalised.network.model.PersonalisedOffer
import nl.ah.togo.data.promotion.personalised.network.model.ProductDetails
import nl.ah.togo.offers.model.DiscountType
import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.model.OfferProduct
import nl.ah.togo.offers.model.PersonalOffer

class OfferMapper {
    // The API delivers timestamps in epoch seconds
    private fun toDateTime(timestamp: Long?): DateTime? = timestamp?.let { DateTime(TimeUnit.SECONDS.toMillis(it)) }

    private fun mapProducts(products: List<ProductDetails>): List<OfferProduct> = products.map { OfferProduct(it.nasaNumber, it.description, imageUrl(it)) }

    /**
     * The URL is the base path, then the product's nasaNumber, then the resolution query, so a
     * nasaNumber of 123 ends in 123?resolution=708x708.
     */
    private fun imageUrl(product: ProductDetails): String = "$IMAGE_BASE_URL${product.nasaNumber}$IMAGE_SIZE"

    /**
     * Only the exact strings "percent" and "cents" match; null or any other value, such as
     * "PERCENT", falls back to FIXED_PRICE.
     */
    private fun toDiscountType(type: String?): DiscountType = when (type) {
        PERCENTAGE -> DiscountType.PERCENTAGE_DISCOUNT
        FIXED_DISCOUNT -> DiscountType.FIXED_DISCOUNT
        else -> DiscountType.FIXED_PRICE
    }

    /**
     * Reads the field that belongs to the chosen type and throws NullPointerException if that
     * field is null; for example, PERCENTAGE_DISCOUNT with discountInPercent 25 yields 25.
     */
    private fun discountValue(personal: PersonalisedOffer, discountType: DiscountType) = when (discountType) {
        DiscountType.FIXED_PRICE -> personal.fixedPriceCents!!
        DiscountType.PERCENTAGE_DISCOUNT -> personal.discountInPercent!!
        DiscountType.FIXED_DISCOUNT -> personal.discountInCents!!
    }

    fun mapOffer(response: PersonalOffersResponse, couponCode: String): PersonalOffer {
        // Only the first offer in the response is mapped; first() throws on an empty list, and !!
        // throws when personalOffers is null.
        val personal = response.personalOffers!!.first()
        // Each branch fills the same fields and differs only in the discount type and the value
        // field it reads, matching what toDiscountType and discountValue choose.
        return when (personal.discountType) {
            FIXED_DISCOUNT -> PersonalOffer(
                couponCode = couponCode,
                id = personal.id!!,
                startDate = toDateTime(personal.expirationTimestamp),
                products = mapProducts(personal.products!!),
                discountType = DiscountType.FIXED_DISCOUNT,
                discountValue = personal.discountInCents!!,
                title = personal.title!!,
                unused = personal.subtitle!!
            )
            PERCENTAGE -> PersonalOffer(
                couponCode = couponCode,
                id = personal.id!!,
                startDate = toDateTime(personal.expirationTimestamp),
                products = mapProducts(personal.products!!),
                discountType = DiscountType.PERCENTAGE_DISCOUNT,
                discountValue = personal.discountInPercent!!,
                title = personal.title!!,
                unused = personal.subtitle!!
            )
            else // else FIXED_PRICE
            -> PersonalOffer(
                couponCode = couponCode,
                id = personal.id!!,
                startDate = toDateTime(personal.expirationTimestamp),
                products = mapProducts(personal.products!!),
                discountType = DiscountType.FIXED_PRICE,
                discountValue = personal.fixedPriceCents!!,
                title = personal.title!!,
                unused = personal.subtitle!!
            )
        }
    }

    fun mapToOffers(events: List<PersonalOfferEvent>): List<Offer> = events.map {
        // Each event must carry at least one offer, and any further offers in the same event are
        // ignored.
        val personal = it.personalOffers!!.first()
        val discountType = toDiscountType(personal.discountType)
        // The event's id becomes the Offer id, and the offer's own id fills the title.
        Offer(
            id = it.eventId!!,
            title = personal.id!!,
            startDate = toDateTime(personal.expirationTimestamp),
            products = mapProducts(personal.products!!),
            discountType = discountType,
            discountValue = discountValue(personal, discountType)
        )
    }

    private companion object {
        const val IMAGE_SIZE = "?resolution=708x708"
        const val IMAGE_BASE_URL ="https://api.example/store/app/v1/product-images/"
        const val PERCENTAGE = "percent"
        const val FIXED_DISCOUNT = "cents"
    }
}
