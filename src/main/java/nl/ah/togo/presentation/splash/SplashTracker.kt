/*
 * Reports to analytics when the splash screen is displayed.
 */
package nl.ah.togo.presentation.splash

interface SplashTracker {
    fun trackSplashShown()
}
