/*
 * Analytics hooks for the support screens, which the shown implementations fill with their own
 * screen and event names.
 */
package nl.ah.togo.presentation.support

interface SupportTracker {
	fun trackScreenViewed()
	fun trackCancelled()
	fun trackFaqWebsiteTapped()
	fun trackHowItWorksTapped()
}
