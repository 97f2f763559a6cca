/*
 * Card states the profile screen can display, including account-wide blacklisting.
 */
package nl.ah.togo.presentation.profile.card

enum class CardStatus {
    ACTIVE,
    BLOCKED,
    BLACKLISTED_CARD,
    BLACKLISTED_ACCOUNT
}
