/*
 * Clears the tap registration by delegating directly to the tap registration API's clearTap call.
 */
package nl.ah.togo.domain.card.tap

import io.reactivex.Completable
import nl.ah.togo.domain.card.tap.repository.TapRegistrationApi

class TapRegistrationCleaner(private val registrationApi: TapRegistrationApi) {

    fun clearTap(): Completable {
        return registrationApi.clearTap()
    }
}
