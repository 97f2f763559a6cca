/*
 * Writes one info log line for each broadcast it receives and ignores the intent's contents.
 */
package nl.ah.togo.presentation.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.i("Boot completed is received")
    }
}
