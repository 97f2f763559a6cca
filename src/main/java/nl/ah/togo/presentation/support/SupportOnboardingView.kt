/*
 * Callbacks through which the support presenter hides the overlay and toggles progress.
 */
package nl.ah.togo.presentation.support

interface SupportOnboardingView {
	fun onHideRequested()
	fun setProgressVisible(visible: Boolean)
}
