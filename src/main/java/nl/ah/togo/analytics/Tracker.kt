/*
 * Defines the analytics contract; callers may omit an event's label, which then defaults to null.
 */
package nl.ah.togo.analytics

interface Tracker {

    fun trackEvent(category: String, action: String, label: String? = null)

    fun trackScreen(screen: String)
}
