/*
 * Passes both track strings straight to the registration API and returns its observable pair of
 * strings unchanged.
 */
package nl.ah.togo.domain.card

import io.reactivex.Observable
import nl.ah.togo.domain.card.repository.CardRegistrationApi

class CardRegistrationUseCase(private val registrationApi: CardRegistrationApi) {

    fun registerCard(track1: String, track2: String): Observable<Pair<String, String>> {

        return registrationApi.registerCard(track1, track2)
    }
}
