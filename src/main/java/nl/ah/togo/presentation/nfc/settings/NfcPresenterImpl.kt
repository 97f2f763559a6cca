/*
 * Reads NFC state from the provider and pushes the switch state to the view. Switch toggles become
 * dialogs, and the actual change happens in the system settings screen that the navigator opens.
 */
package nl.ah.togo.presentation.nfc.settings

class NfcPresenterImpl(
    private val view: NfcView,
    private val stateProvider: NfcStateProvider,
    private val navigator: NfcSettingsNavigator
) : NfcPresenter {
    override fun refresh() {
        view.setChecked(stateProvider.isNfcEnabled())
    }

    override fun onSettingsClicked() {
        navigator.openSettings()
    }

    override fun setChecked(isChecked: Boolean) {
        view.setChecked(isChecked)
    }

    override fun onSwitchToggled(isChecked: Boolean) {
        // The capability check comes first, so a device without NFC always gets the no-NFC dialog,
        // whatever the toggle value.
        if (!stateProvider.hasNfcCapability()) {
            view.showNoNfcDialog()
            return
        }
        if (isChecked) {
            view.showTurnOnDialog()
        } else {
            view.showTurnOffDialog()
        }
    }
}
