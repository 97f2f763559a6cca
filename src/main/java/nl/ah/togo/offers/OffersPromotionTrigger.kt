/*
 * Loads offers only when the tap-to-go feature flag is on, and records the current time as the
 * prompt's last-shown moment when the loaded list qualifies. The flag is read from the first
 * emitted feature set, then the fetch runs, then the timestamp is written.
 */
package nl.ah.togo.offers

import io.reactivex.Single
import nl.ah.togo.features.FeaturesProvider
import nl.ah.togo.features.model.TapToGoDisabledException
import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.repository.OffersPromptStorage
import nl.ah.togo.offers.repository.OffersRepository
import org.joda.time.DateTime

class OffersPromotionTrigger(
    private val offersRepository: OffersRepository,
    private val promptStorage: OffersPromptStorage,
    private val appFeatures: FeaturesProvider,
    private val dateChecker: DateChecker
) {

    fun observeOffers(): Single<List<Offer>> = appFeatures.getAppFeatures()
        .firstOrError()
        .flatMap { features ->
            if (!features.tapToGo) {
                // Throwing inside flatMap becomes an error of the returned Single, so no fetch
                // happens.
                throw TapToGoDisabledException()
            }
            offersRepository.fetchOffers()
                .doOnSuccess { offers ->
                    if (isEligible(offers)) {
                        // Now is never before the start of today, so later calls the same day are
                        // not eligible.
                        promptStorage.lastShown = DateTime.now()
                    }
                }
        }

    // True when the prompt was not shown yet today and at least 5 offers were loaded
    private fun isEligible(offers: List<Offer>) =
        dateChecker.isBeforeToday(promptStorage.lastShown)
                && offers.size >= 5

}
