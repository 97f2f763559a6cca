/*
 * Opens the system NFC settings screen from the stored context.
 */
package nl.ah.togo.presentation.nfc.settings

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings
import nl.ah.togo.base.util.canResolveActivity

class SettingsNavigatorImpl(private val context: Context) : NfcSettingsNavigator {
    override fun openSettings() {
        val intentNfcSettings = Intent(Settings.ACTION_NFC_SETTINGS).apply {
            // NEW_TASK lets a context that is not an activity start the activity.
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        // When canResolveActivity returns false, nothing is started and the user gets no feedback.
        if (intentNfcSettings.canResolveActivity(context)) {
            context.startActivity(intentNfcSettings)
        }
    }
}
