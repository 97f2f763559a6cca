/*
 * Models an offer and whether it has started.
 */
package nl.ah.togo.offers.model

import org.joda.time.DateTime

open class Offer(
    val id: String,
    val title: String,
    val startDate: DateTime?,
    val products: List<OfferProduct>,
    val discountType: DiscountType,
    val discountValue: Int
) {
    /**
     * A missing start date counts as not started.
     */
    val isStarted: Boolean
        get() {
            return startDate?.run { isBeforeNow || isEqualNow } ?: false
        }
}
