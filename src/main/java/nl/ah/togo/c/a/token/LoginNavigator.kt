/*
 * Opens the login screen from a plain Context, but only while ActivityCounter reports that the app
 * is not in the background.
 */
package nl.ah.togo.c.a.token

import android.content.Context
import android.content.Intent
import nl.ah.togo.engine.ActivityCounter
import nl.ah.togo.presentation.account.login.view.LoginActivity

class LoginNavigator(
    private val context: Context,
    private val sessionChecker: ActivityCounter
) {

    fun redirectToLogin() {
        // Check if we're currently running in the foreground.
        val isInBackground = sessionChecker.isInBackground()

        if (!isInBackground) {
            val intent = LoginActivity.createIntent(context)
            // Needed to start an activity from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
