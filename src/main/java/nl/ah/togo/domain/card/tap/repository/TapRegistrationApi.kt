package nl.ah.togo.domain.card.tap.repository

import d.a.b_2

interface TapRegistrationApi {

    /**
     * The UUID string is passed through as given, not parsed.
     */
    fun registerTap(tapUuid: String): b_2

    fun clearTap(): b_2
}
