/*
 * Gives step fragments a completion callback bound to the host activity's onStepCompleted.
 */
package nl.ah.togo.presentation.onboarding.view

import android.content.Context
import androidx.fragment.app.Fragment

open class OnboardingStepFragment : Fragment() {

    private var stepCompletedCallback: (() -> Unit)? = null

    fun getStepCompletedCallback(): (() -> Unit)? = stepCompletedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? OnboardingActivity)?.let {
            stepCompletedCallback = it::onStepCompleted
        }
    }
}
