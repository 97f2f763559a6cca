/*
 * Bank entry with an optional id and name; either may be null.
 */
package nl.ah.togo.domain.card.bank.model

data class Bank(

        val id: String?,

        val name: String?
)
