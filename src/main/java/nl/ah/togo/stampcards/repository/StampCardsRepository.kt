package nl.ah.togo.stampcards.repository

import d.a.q
import nl.ah.togo.stampcards.model.StampCard

interface StampCardsRepository {

    /**
     * An empty list is a valid result and is not treated as an error.
     */
    fun fetchStampCards(): q<List<StampCard>>

}
