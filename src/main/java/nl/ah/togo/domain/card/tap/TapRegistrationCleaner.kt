package nl.ah.togo.domain.card.tap

import d.a.b_2
import nl.ah.togo.domain.card.tap.repository.TapRegistrationApi

class TapRegistrationCleaner(private val registrationApi: TapRegistrationApi) {

    /**
     * Delegates straight to the API; nothing is cleared locally.
     */
    fun clearTap(): b_2 {
        return registrationApi.clearTap()
    }
}
