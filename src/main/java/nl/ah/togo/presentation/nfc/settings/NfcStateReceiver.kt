/*
 * Turns NFC adapter state broadcasts into a boolean callback: true on STATE_ON and false on
 * STATE_OFF. Register it with the filter from getIntentFilter().
 */
package nl.ah.togo.presentation.nfc.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter.ACTION_ADAPTER_STATE_CHANGED
import android.nfc.NfcAdapter.EXTRA_ADAPTER_STATE
import android.nfc.NfcAdapter.STATE_OFF
import android.nfc.NfcAdapter.STATE_ON

class NfcStateReceiver(private val listener: (Boolean)->Unit) : BroadcastReceiver() {
    fun getIntentFilter(): IntentFilter {
        return IntentFilter(ACTION_ADAPTER_STATE_CHANGED)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && ACTION_ADAPTER_STATE_CHANGED == intent.action) {
            // A missing extra, read as 0, matches neither branch, and neither do the turning-on
            // and turning-off states, so the listener is not called for them.
            when (intent.getIntExtra(EXTRA_ADAPTER_STATE, 0)) {
                STATE_OFF -> listener(false)
                STATE_ON -> listener(true)
            }
        }
    }
}
