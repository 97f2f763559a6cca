package nl.ah.togo.presentation.onboarding.profile

interface ProfileCheckTracker {
    fun trackScreen()
    fun trackContinueClick()
    fun trackGdprClick()
}
