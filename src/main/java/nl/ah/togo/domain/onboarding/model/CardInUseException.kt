/*
 * Exception with a fixed message for a card already in use.
 */
package nl.ah.togo.domain.onboarding.model

class CardInUseException : Exception("Card is already in use")
