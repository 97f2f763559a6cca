/*
 * Closes the screen by forwarding to the activity's back-press handling.
 */
package nl.ah.togo.presentation.profile.edit

import android.app.Activity

class ActivityCloser(private val activity: Activity) : ScreenCloser {

    override fun close() {
        activity.onBackPressed()
    }
}
