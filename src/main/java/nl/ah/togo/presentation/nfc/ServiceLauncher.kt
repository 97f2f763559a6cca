/*
 * Opens MainNavigationActivity from the service after a delay.
 */
package nl.ah.togo.presentation.nfc

import android.app.Service
import android.content.Intent
import android.os.Handler
import nl.ah.togo.presentation.main.view.MainNavigationActivity

class ServiceLauncher constructor(private val service: Service) : DelayedLauncher {

    private val handler by lazy { Handler() }

    override fun launchAfterDelay(delayMillis: Long) {
        // Cancels any pending launch first, so repeated calls within the delay open the activity
        // only once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                val intent = MainNavigationActivity.newIntent(service)
                // A service is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                service.startActivity(intent)
            },
            delayMillis
        )
    }
}
