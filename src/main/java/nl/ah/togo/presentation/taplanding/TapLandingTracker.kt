/*
 * Analytics hooks for the tap landing screen and the connect-card tap.
 */
package nl.ah.togo.presentation.taplanding

interface TapLandingTracker {
    fun trackLandingScreen()
    fun trackConnectCard()
}
