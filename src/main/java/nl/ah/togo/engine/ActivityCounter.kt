package nl.ah.togo.engine

import android.app.Activity
import nl.ah.togo.generic.ui.ActivityCallbacks

/**
 * Used to keep track of the application state to determine whether the user is in the background or not.
 */
class ActivityCounter : ActivityCallbacks {

    /**
     * Started minus stopped activities; zero means nothing is in the foreground.
     */
    private var activityCount = 0

    /**
     * Evaluate whether the user is in the background.
     * @return boolean indicating whether the user is in the background
     */
    fun isInBackground() = activityCount == 0

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Each stop follows an earlier start, so the count never drops below zero.
        activityCount--
    }

}
