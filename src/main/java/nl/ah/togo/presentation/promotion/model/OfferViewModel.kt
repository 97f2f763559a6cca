/*
 * Holds one offer's display data as a data class, so equals, hashCode and copy cover all nine
 * fields.
 */
package nl.ah.togo.presentation.promotion.model

import nl.ah.togo.offers.model.DiscountType

data class OfferViewModel(
    val eventId: String,
    val id: String?,
    val isSingleProduct: Boolean,
    val expirationText: String?,
    val title: String?,
    val offerType: DiscountType?,
    val value: Int,
    val isExpired: Boolean,
    val productImageUrls: List<String>?
)
