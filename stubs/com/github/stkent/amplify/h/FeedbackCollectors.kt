// Stand-in for the amplify library's feedback collectors (no registry serves amplify), under the
// minified names the code uses: `c_2` opens the app's Play Store page, `b_2` a mail to the
// given address.
package com.github.stkent.amplify.h

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

interface FeedbackCollector {
    /**
     * Returns false when no app on the device can take the feedback.
     */
    fun tryCollectingFeedback(activity: Activity): Boolean
}

private fun Activity.tryStarting(intent: Intent): Boolean =
    try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

class c_2 : FeedbackCollector {
    override fun tryCollectingFeedback(activity: Activity) =
        activity.tryStarting(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
}

class b_2(private val emailAddress: String) : FeedbackCollector {
    override fun tryCollectingFeedback(activity: Activity) =
        activity.tryStarting(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress")))
}
