// Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics.kt): only the builders and
// members the code calls; a hit is a map of measurement parameters.
package com.google.android.gms.analytics

class HitBuilders {

    class EventBuilder {
        private val hit = mutableMapOf("&t" to "event")

        fun setCategory(category: String?) = apply { category?.let { hit["&ec"] = it } }

        fun setAction(action: String?) = apply { action?.let { hit["&ea"] = it } }

        fun setLabel(label: String?) = apply { label?.let { hit["&el"] = it } }

        fun build(): Map<String, String> = HashMap(hit)
    }

    class ScreenViewBuilder {
        fun build(): Map<String, String> = mapOf("&t" to "screenview")
    }
}
