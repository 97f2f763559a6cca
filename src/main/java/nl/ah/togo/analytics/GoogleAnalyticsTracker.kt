/*
 * Sends analytics events and screen views through a Google Analytics tracker built from an XML
 * config, and logs each hit with Timber. The underlying tracker is created lazily on first use, so
 * constructing this class does no analytics work.
 */
package nl.ah.togo.analytics

import android.content.Context
import nl.ah.togo.R
import timber.log.Timber

class GoogleAnalyticsTracker(private val context: Context) : Tracker {

    private val tracker: com.google.android.gms.analytics.Tracker by lazy {
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(context)
            .newTracker(R.xml.google_analytics_tracker)
    }

    override fun trackEvent(category: String, action: String, label: String?) {

        val event = com.google.android.gms.analytics.HitBuilders.EventBuilder().apply {
            setCategory(category)
            setAction(action)
            setLabel(label)
        }.build()

        tracker.send(event)

        Timber.d(
            """
            |Tracking event for: 
            |category:  $category 
            |action:    $action 
            |label:     $label
        """.trimMargin()
        )
    }

    override fun trackScreen(screen: String) {
        // The screen name is stored on the tracker before the screen view hit is sent, so the hit
        // carries it.
        tracker.setScreenName(screen)
        tracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
        Timber.d("Tracking screen view for: $screen")
    }
}
