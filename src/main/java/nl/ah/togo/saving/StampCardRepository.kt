/*
 * Implements StampCardsRepository by loading stamp cards from StampCardService and turning each
 * StampCardResponse into a StampCard.
 */
package nl.ah.togo.saving

import io.reactivex.Single

import nl.ah.togo.data.saving.network.StampCardService
import nl.ah.togo.stampcard.response.StampCardResponse
import nl.ah.togo.stampcards.model.StampCard
import nl.ah.togo.stampcards.repository.StampCardsRepository

class StampCardRepository(private val stampCardService: StampCardService) : StampCardsRepository {

    override fun fetchStampCards(): Single<List<StampCard>> {
        // The outer map works on the emitted list and the inner map converts its elements one by
        // one, so the result keeps the service's order.
        return stampCardService.fetchStampCards()
            .map { list -> list.map(::mapToStampCard) }
    }

    /**
     * Arguments are passed by position, so their order must match the StampCard constructor;
     * subtitle is not copied.
     */
    private fun mapToStampCard(response: StampCardResponse): StampCard {
        return StampCard(
            response.campaignId,
            response.title,
            response.pointsBalance,
            response.pointsThreshold,
            response.fullCardBalance,
        )
    }
}
