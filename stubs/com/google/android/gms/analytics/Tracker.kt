// Stand-in for Google Analytics' Tracker (see GoogleAnalytics.kt): only the members the code
// calls. A sent hit, with the tracker's screen name, goes to the log.
package com.google.android.gms.analytics

import android.util.Log

class Tracker internal constructor(private val configResId: Int) {

    private val params = HashMap<String, String>()

    fun setScreenName(screenName: String?) {
        if (screenName == null) params.remove("&cd") else params["&cd"] = screenName
    }

    fun send(hit: Map<String, String>) {
        Log.i(TAG, "Hit for tracker config $configResId: ${params + hit}")
    }

    private companion object {
        const val TAG = "GoogleAnalytics"
    }
}
