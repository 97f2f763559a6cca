/*
 * Callback that CardRegistrationPresenterImpl invokes after a card registers successfully, once
 * the success message is shown.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

interface CardRegistrationFinisher {
    fun finishRegistration()
}
