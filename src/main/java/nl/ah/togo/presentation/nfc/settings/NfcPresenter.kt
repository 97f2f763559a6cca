/*
 * Actions the NFC settings screen passes on: refresh, settings navigation and switch changes.
 */
package nl.ah.togo.presentation.nfc.settings

interface NfcPresenter {
    fun refresh()
    fun onSettingsClicked()
    fun setChecked(isChecked: Boolean)
    fun onSwitchToggled(isChecked: Boolean)
}
