/*
 * Registers a card from two track strings, emitting pairs of strings.
 */
package nl.ah.togo.domain.card.repository

import io.reactivex.Observable

interface CardRegistrationApi {

    fun registerCard(track1: String, track2: String): Observable<Pair<String, String>>
}
