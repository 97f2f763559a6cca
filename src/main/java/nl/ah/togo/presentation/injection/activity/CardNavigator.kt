/*
 * Declares the navigation actions the card onboarding step can trigger.
 */
package nl.ah.togo.presentation.injection.activity

interface CardNavigator {
    fun openScanner()

    fun openManualEntry()

    fun openNoCardScreen()

    fun openAppSettings()
}
