/*
 * Entry point for registering a typed card number; callers use dispose to cancel a registration
 * that is still pending.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

interface CardRegistrationPresenter {
    fun registerCard(cardNumber: String)
    fun dispose()
}
