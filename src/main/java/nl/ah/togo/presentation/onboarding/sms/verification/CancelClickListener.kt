/*
 * Dismisses a dialog by cancelling it when one of its buttons is pressed.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
