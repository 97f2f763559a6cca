/*
 * Builds the NFC settings alert dialogs on the fragment's activity. One says NFC is missing and
 * has an OK button. The other two ask to turn NFC on or off, and their settings button calls the
 * presenter's onSettingsClicked. Each call builds a new dialog. When the fragment has no activity,
 * nothing is shown.
 */
package nl.ah.togo.presentation.nfc.settings

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import nl.ah.togo.R

class NfcDialogs(
    private val fragment: Fragment,
    private val presenter: NfcPresenter
) {
    fun showNoNfcDialog() {
        fragment.activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.nfc_settings_no_nfc_capability)
                setPositiveButton(android.R.string.ok, OkClickListener)
                show()
            }
        }
    }

    fun showTurnOffDialog() {
        showDialog(R.string.nfc_settings_turn_nfc_off_dialog)
    }

    fun showTurnOnDialog() {
        showDialog(R.string.nfc_settings_turn_nfc_on_dialog)
    }

    /**
     * Shared by the turn-on and turn-off prompts, which differ only in their message.
     */
    private fun showDialog(@StringRes messageRes: Int) {
        fragment.activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(messageRes)
                setNegativeButton(android.R.string.cancel, CancelClickListener)
                setPositiveButton(R.string.dialog_settings_button,
                    { dialogInterface, _ ->
                        presenter.onSettingsClicked()
                        // The presenter call runs before the dialog closes. cancel() also fires
                        // any cancel listener, which dismiss() would not.
                        dialogInterface.cancel()
                    }
                )

                show()
            }
        }
    }

    /**
     * These listeners hold no state, so one object serves every dialog that uses it.
     */
    private object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.cancel()
        }
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.cancel()
        }
    }
}
