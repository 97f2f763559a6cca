/*
 * What the presenter needs from the screen: three dialogs and the switch state.
 */
package nl.ah.togo.presentation.nfc.settings

interface NfcView {
    fun showNoNfcDialog()
    fun showTurnOffDialog()
    fun showTurnOnDialog()
    fun setChecked(isChecked: Boolean)
}
