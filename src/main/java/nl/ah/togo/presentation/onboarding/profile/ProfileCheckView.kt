/*
 * Start and stop hooks for the profile check screen.
 */
package nl.ah.togo.presentation.onboarding.profile

interface ProfileCheckView {

    fun start()

    fun stop()
}
