/*
 * Maps offer domain models to list and detail view models. Both public mappers share private
 * helpers for the time left until the start date, a "first + second" product label and product
 * image URLs, and only the first two products of an offer are ever read.
 */
package nl.ah.togo.presentation.offerdetails

import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.model.OfferProduct
import nl.ah.togo.offers.model.PersonalOffer
import nl.ah.togo.presentation.personalisedoffer.ExpirationTextFormatter
import nl.ah.togo.presentation.promotion.model.OfferDetailsViewModel
import nl.ah.togo.presentation.promotion.model.OfferViewModel
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

class OfferDetailsMapper(private val formatter: ExpirationTextFormatter) {

    // Yields null when there is no time or it already lies in the past
    private fun formatExpiration(timestamp: DateTime?): String? {
        val startDate = timestamp?.takeIf { !it.isBeforeNow }
        return startDate?.let {
            // PeriodType.time() has no day or larger fields, so a gap of 26 hours stays 26 hours
            // rather than becoming 1 day 2 hours.
            val period = Interval(DateTime.now(), startDate).toPeriod(PeriodType.time())
            if (period.hours >= 1) {
                // printZeroAlways keeps zero minutes visible, and the two-digit minimum applies
                // only to minutes, so 2 h 5 min prints as "2:05".
                val timeUntilExpiration =
                    PeriodFormatterBuilder().printZeroAlways().appendHours().appendSeparator(":")
                        .minimumPrintedDigits(2).appendMinutes().toFormatter().print(period)

                formatter.formatExpiration(timeUntilExpiration)
            } else {
                formatter.formatMinutes(period.minutes)
            }
        }
    }

    /**
     * Products ["Cola", "Chips"] give " + Chips", and a single product gives an empty suffix, so
     * labels read "Cola + Chips" or just "Cola".
     */
    private fun formatExtraItems(products: List<OfferProduct>) = products.getOrNull(1)?.let {
        " + ${it.name}"
    } ?: ""

    private fun collectItemNames(products: List<OfferProduct>) =
        mutableListOf<String>().also { list ->
            products.firstOrNull()?.let {
                // A product without an image URL is skipped.
                list += it.imageUrl ?: return@let
            }
            products.getOrNull(1)?.let {
                list += it.imageUrl ?: return@let
            }
        }

    /**
     * products.first() throws on an empty list, so every offer needs at least one product; the
     * third argument is true for exactly one product.
     */
    fun toViewModels(offers: List<Offer>): List<OfferViewModel> = offers.map { promotion ->
        promotion.run {
            OfferViewModel(
                id,
                title,
                products.getOrNull(1) == null,
                formatExpiration(startDate),
                products.first().name + formatExtraItems(products),
                discountType,
                discountValue,
                isExpired = isStarted,
                productImageUrls = collectItemNames(products)
            )
        }
    }

    fun toOfferDetailsViewModel(offer: PersonalOffer): OfferDetailsViewModel = with(offer) {
        OfferDetailsViewModel(
            title,
            products[0].name,
            products.getOrNull(1)?.name,
            formatExpiration(startDate),
            products.getOrNull(1) == null,
            products.first().name + formatExtraItems(products),
            couponCode,
            discountType,
            discountValue,
            isStarted,
            productImageUrls = collectItemNames(products)

        )
    }
}
