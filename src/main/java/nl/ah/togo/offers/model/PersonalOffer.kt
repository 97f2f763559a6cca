/*
 * Adds a coupon code to an offer, passing every shared field unchanged to the offer constructor.
 */
package nl.ah.togo.offers.model

import org.joda.time.DateTime

class PersonalOffer(
    id: String,
    title: String,
    startDate: DateTime?,
    products: List<OfferProduct>,
    discountType: DiscountType,
    discountValue: Int,
    unused: String,
    val couponCode: String
) : Offer(
    id,
    title,
    startDate,
    products,
    discountType,
    discountValue
)
