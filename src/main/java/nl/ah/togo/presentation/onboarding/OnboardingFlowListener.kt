/*
 * Callbacks an onboarding flow uses to report completion or backing out.
 */
package nl.ah.togo.presentation.onboarding

interface OnboardingFlowListener {

    fun onFinished()

    fun onBack()
}
