/*
 * Stamp card progress; stampsDelta defaults to zero when not given.
 */
package nl.ah.togo.stampcards.model

data class StampCard(
    val id: String?,
    val title: String?,
    val stamps: Int,
    val maxStamps: Int,
    val amountOfFullCards: Int,
    val stampsDelta: Int = 0
)
