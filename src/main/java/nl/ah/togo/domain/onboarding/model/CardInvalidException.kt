/*
 * Exception with a fixed message for a card that is not valid.
 */
package nl.ah.togo.domain.onboarding.model

class CardInvalidException : Exception("Card is invalid")
