/*
 * Hosts the card confirmation step of onboarding and passes its button taps and lifecycle to an
 * injected presenter. Injection happens in onAttach, and the view is inflated from a layout. Once
 * the view is created, the activity is told which step is showing, then the presenter starts and
 * the listeners are attached. Destroying the view stops the presenter, and the presenter's request
 * to go back completes the step through the callback that the base fragment provides.
 */
package nl.ah.togo.presentation.cardregistration.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.UnderlinedTextView
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingStepFragment
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.cardregistration.CardConfirmationPresenter
import nl.ah.togo.presentation.cardregistration.CardConfirmationView

class CardConfirmationFragment : OnboardingStepFragment(), CardConfirmationView {

    @Inject
    lateinit var presenter: CardConfirmationPresenter

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets the presenter before onViewCreated or onDestroyView
        // use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_confirmation, container, false)
    }

    override fun onDestroyView() {
        // Cancels any registration still running, so its result never touches a view that is gone.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OnboardingActivity)?.showStep(OnboardingStep.CARD_CONFIRMATION)
        // start writes the card number into the layout through view!!, so it must run after the
        // view exists.
        presenter.start()
        setupClickListeners()
    }

    private fun onCancelPressed() {
        presenter.onCancelClicked()
    }

    private fun onScanPressed() {
        presenter.onScanClicked()
    }

    private fun onConfirmPressed() {
        presenter.onConfirmClicked()
    }

    /**
     * Called from onViewCreated, where the fragment view exists, so each view!! lookup has a view
     * to search.
     */
    private fun setupClickListeners() {
        view!!.findViewById<Button>(ResourceIds.SCAN_AGAIN).setOnClickListener {
            onConfirmPressed()
        }

        view!!.findViewById<UnderlinedTextView>(ResourceIds.CANCEL).setOnClickListener {
            onCancelPressed()
        }

        view!!.findViewById<UnderlinedTextView>(ResourceIds.CONFIRM).setOnClickListener {
            onScanPressed()
        }
    }

    override fun onBackRequested() {
        // Does nothing when the base fragment supplies no completion callback.
        getStepCompletedCallback()?.invoke()
    }

    override fun setCardNumber(cardNumber: String) {
        view!!.findViewById<TextView>(ResourceIds.CARD_NUMBER).text = cardNumber
    }
}
