/*
 * Analytics lifecycle for the profile check step: start, stop and submit.
 */
package nl.ah.togo.presentation.onboarding.profile

interface ProfileCheckTracker {
    fun start()
    fun stop()
    fun submit()
}
