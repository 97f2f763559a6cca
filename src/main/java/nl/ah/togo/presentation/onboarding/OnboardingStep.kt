/*
 * Onboarding steps, each flagged with whether Back navigation is allowed; only the three card
 * steps permit it.
 */
package nl.ah.togo.presentation.onboarding

enum class OnboardingStep(val allowBackNavigation: Boolean) {
    CARD(allowBackNavigation = true),
    CARD_MANUAL(allowBackNavigation = true),
    CARD_CONFIRMATION(allowBackNavigation = true),
    ACCOUNT_DETAILS_CHECK(allowBackNavigation = false),
    SMS_VERIFICATION(allowBackNavigation = false),
    BANK(allowBackNavigation = false);
}
