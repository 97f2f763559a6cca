// Stand-in for Google Analytics' GoogleAnalytics (the served play-services-analytics holds only
// services; its implementation is not served): only the members the code calls.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    /**
     * A tracker for the tracker configuration in the given XML resource.
     */
    fun newTracker(configResId: Int) = Tracker(configResId)

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = instance
    }
}
