/*
 * Declares the single source of the stamp card list.
 */
package nl.ah.togo.stampcards.repository

import io.reactivex.Single
import nl.ah.togo.stampcards.model.StampCard

interface StampCardsRepository {

    fun fetchStampCards(): Single<List<StampCard>>

}
