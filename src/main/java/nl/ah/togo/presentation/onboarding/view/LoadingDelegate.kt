/*
 * Hides the shared loading view when the onboarding flow reports it has finished, and shows it
 * again when the flow goes back.
 */
package nl.ah.togo.presentation.onboarding.view

import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.onboarding.OnboardingFlowListener

class LoadingDelegate(private val activity: OnboardingActivity) : OnboardingFlowListener {

    override fun onFinished() {
        activity.findViewById<LoadingView>(ResourceIds.loadingView).hide()
    }

    override fun onBack() {
        activity.findViewById<LoadingView>(ResourceIds.loadingView).show()
    }
}
