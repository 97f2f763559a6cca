package nl.ah.togo.domain.card.repository

import d.a.k

interface CardRegistrationApi {

    /**
     * Track data goes in raw; the pair comes from the implementation.
     */
    fun registerCard(track1: String, track2: String): k<Pair<String, String>>
}
