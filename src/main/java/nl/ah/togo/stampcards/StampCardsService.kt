/*
 * Fetches the stamp cards by delegating directly to the stamp cards repository, without changing
 * the list.
 */
package nl.ah.togo.stampcards

import io.reactivex.Single
import nl.ah.togo.stampcards.model.StampCard
import nl.ah.togo.stampcards.repository.StampCardsRepository

class StampCardsService(private val stampCardsRepository: StampCardsRepository) {

    fun fetchStampCards(): Single<List<StampCard>> = stampCardsRepository.fetchStampCards()

}
