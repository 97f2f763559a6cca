/*
 * Analytics hooks for the profile container's support and close buttons.
 */
package nl.ah.togo.presentation.profile.navigation

interface ProfileTracker {

    fun trackFaqClick()
    fun trackCloseClick()

}
