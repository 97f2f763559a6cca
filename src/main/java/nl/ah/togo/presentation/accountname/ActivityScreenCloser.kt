/*
 * Closes the screen by sending a back press to the given activity.
 */
package nl.ah.togo.presentation.accountname

import android.app.Activity

class ActivityScreenCloser(
    private val activity: Activity
) : ScreenCloser {
    override fun close() {
        activity.onBackPressed()
    }
}
