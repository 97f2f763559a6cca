/*
 * Opens the settings screen where the user changes NFC.
 */
package nl.ah.togo.presentation.nfc.settings

interface NfcSettingsNavigator {
    fun openSettings()
}
