/*
 * Port for registering a tap by UUID and clearing it.
 */
package nl.ah.togo.domain.card.tap.repository

import io.reactivex.Completable

interface TapRegistrationApi {

    fun registerTap(tapUuid: String): Completable

    fun clearTap(): Completable
}
