package nl.ah.togo.domain.card.repository

import d.a.b_2
import d.a.h_2
import d.a.q

interface CardRepository {

    /**
     * The phone linkers store account phone numbers through this.
     */
    fun saveCardNumber(cardNumber: String): b_2

    fun observeRegistered(cardNumber: String): q<Boolean>

    fun fetchCardNumber(): h_2<String>
}
