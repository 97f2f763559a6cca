/*
 * Contract that supplies the card number as a single asynchronous String result.
 */
package nl.ah.togo.cardnumber.repository

import io.reactivex.Single

interface CardNumberRepository {

    fun fetchCardNumber(): Single<String>
}
