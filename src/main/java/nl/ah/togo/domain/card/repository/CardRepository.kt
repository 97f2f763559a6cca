/*
 * Card-number storage port: save a number, check registration for a number, fetch the stored one.
 */
package nl.ah.togo.domain.card.repository

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface CardRepository {

    fun saveCardNumber(cardNumber: String): Completable

    fun observeRegistered(cardNumber: String): Single<Boolean>

    fun fetchCardNumber(): Maybe<String>
}
