/*
 * Formats offer expiration texts, hiding where the strings come from.
 */
package nl.ah.togo.presentation.personalisedoffer

interface ExpirationTextFormatter {
    fun formatExpiration(time: String): String
    fun formatMinutes(minutes: Int): String
}
