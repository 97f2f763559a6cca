package nl.ah.togo.offers

import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.repository.OffersPromptStorage

/**
 * Determines if too few offers have been loaded while the prompt
 * was not shown yet today
 */
class OffersBelowLimitCheck(
    private val promptStorage: OffersPromptStorage,
    private val dateChecker: DateChecker
) {

    /**
     * Uses the same threshold of 5 as OffersPromotionTrigger, so 4 offers count as below the limit
     * and 5 count as eligible. This check never writes lastShown.
     */
    fun isBelowOfferLimit(offers: List<Offer>) =
        dateChecker.isBeforeToday(promptStorage.lastShown)
                && offers.size < 5

}
