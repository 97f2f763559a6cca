// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (no registry serves the version whose
// API the code calls). Only the members the code calls: the defaults come from the XML resource
// the code names, and fetchAndActivate puts the fetched values over them.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.ah.togo.data.network.support.BackendOverride
import org.xmlpull.v1.XmlPullParser
import java.net.URL
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = HashMap<String, String>()
    private var activated: Map<String, String> = emptyMap()
    private var settings: FirebaseRemoteConfigSettings? = null

    /**
     * Reads `<entry><key>..</key><value>..</value></entry>` pairs from the XML resource.
     */
    fun setDefaults(resourceId: Int) {
        val parser = context.resources.getXml(resourceId)
        try {
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "key" -> key = parser.nextText()
                        "value" -> value = parser.nextText()
                    }
                } else if (event == XmlPullParser.END_TAG && parser.name == "entry") {
                    if (key != null) defaults[key] = value ?: ""
                    key = null
                    value = null
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
    }

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    /**
     * The activated value, else the default, else the empty string.
     */
    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    /**
     * Completes with true when the fetched values changed the activated ones.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(fetcher) { activate(fetch()) }

    /**
     * The values the backend stand-in holds (`GET remote-config` on the backend the app is pointed
     * at); with no backend set, nothing is fetched and the defaults stay in force. A failed fetch
     * fails the task.
     */
    private fun fetch(): Map<String, String> {
        val url = BackendOverride.origin?.resolve("/remote-config") ?: return activated
        val json = URL(url.toString()).readText()
        return Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
    }

    private fun activate(fetched: Map<String, String>): Boolean {
        val changed = fetched != activated
        activated = HashMap(fetched)
        return changed
    }

    companion object {
        private val fetcher = Executors.newSingleThreadExecutor()
        private var instance: FirebaseRemoteConfig? = null

        /**
         * One instance per process, bound to the application (Firebase takes it from its own
         * start-up provider).
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(ActivityThread.currentApplication()).also { instance = it }
    }
}
