/*
 * Analytics hooks for the two welcome-screen buttons.
 */
package nl.ah.togo.presentation.welcome

interface WelcomeTracker {
    fun trackLoginClick()
    fun trackCreateProfileClick()
}
