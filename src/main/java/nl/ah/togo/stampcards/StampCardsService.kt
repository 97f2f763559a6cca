package nl.ah.togo.stampcards

import d.a.q
import nl.ah.togo.stampcards.model.StampCard
import nl.ah.togo.stampcards.repository.StampCardsRepository

class StampCardsService(private val stampCardsRepository: StampCardsRepository) {

    /**
     * The list is passed through with no filtering or sorting.
     */
    fun fetchStampCards(): q<List<StampCard>> = stampCardsRepository.fetchStampCards()

}
