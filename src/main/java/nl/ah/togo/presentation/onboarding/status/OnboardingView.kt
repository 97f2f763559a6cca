/*
 * Screen callbacks the status presenter uses for loading and failure feedback.
 */
package nl.ah.togo.presentation.onboarding.status

interface OnboardingView {
    fun showGenericError()
    fun hideLoading()
    fun showLoading()
}
