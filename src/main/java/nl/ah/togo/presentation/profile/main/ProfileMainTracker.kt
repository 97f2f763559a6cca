/*
 * Analytics hooks for the profile main screen: its screen view and the opening of privacy
 * settings.
 */
package nl.ah.togo.presentation.profile.main

interface ProfileMainTracker {

    fun trackScreenView()
    fun trackGdprSettings()

}
