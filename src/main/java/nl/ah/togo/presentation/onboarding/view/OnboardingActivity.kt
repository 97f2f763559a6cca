/*
 * Hosts the onboarding flow as a series of step fragments in one container, plus a bank-selection
 * sheet that slides over them. Steps are opened from the launch intent, later intents or presenter
 * callbacks, and each fragment is tagged and named on the back stack by its step's enum name.
 * Child fragments report completion through onStepCompleted, which reads currentStep and picks the
 * next presenter call. The phone number, the scanned card number and the current step are kept in
 * @State fields so StateSaver carries them across recreation.
 */
package nl.ah.togo.presentation.onboarding.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.d.account.port.PhoneNumberStore
import nl.ah.togo.presentation.onboarding.card.manual.view.ManualCardFragment
import nl.ah.togo.presentation.onboarding.card.scanning.view.ScanningActivity
import nl.ah.togo.presentation.onboarding.OnboardingPresenter
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.OnboardingTracker
import nl.ah.togo.presentation.onboarding.OnboardingView
import nl.ah.togo.presentation.onboarding.bank.OnboardingBankFragment
import nl.ah.togo.presentation.bankselect.BankSelectFragment
import nl.ah.togo.presentation.injection.activity.CardNumberSource

class OnboardingActivity : DaggerAppCompatActivity(), OnboardingView, PhoneNumberStore, CardNumberSource {

    companion object {
        const val ONBOARDING_STEP_EXTRA = "ONBOARDING_STEP_EXTRA"
        private const val OPEN_ONBOARDING_STEP = "OPEN_ONBOARDING_STEP"

        /**
         * The step travels as its enum name, and openStepFromIntent turns it back with valueOf,
         * which throws IllegalArgumentException for a name that is not a constant.
         */
        fun newIntent(context: Context, onboardingFragment: OnboardingStep): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            intent.action = OPEN_ONBOARDING_STEP
            intent.putExtra(ONBOARDING_STEP_EXTRA, onboardingFragment.name)
            return intent
        }
    }

    @State
    var currentStep: OnboardingStep? = null

    @State
    private var phoneNumber: String? = null

    /**
     * Filled from the scanner result and handed out through getCardNumber as the CardNumberSource
     * value.
     */
    @State
    var stateSavedCardNumber: String? = null

    @Inject
    lateinit var onboardingPresenter: OnboardingPresenter

    @Inject
    lateinit var animator: OnboardingAnimator

    @Inject
    lateinit var tracker: OnboardingTracker

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Each popBackStackImmediate removes one entry synchronously, so the loop ends once the count
     * reaches zero.
     */
    private fun popAllFragments() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Relies on openStep tagging the fragment with the step name; if no bank fragment is present,
     * nothing happens.
     */
    private fun refreshBankIbanFragment() {
        val bankFragment = supportFragmentManager.findFragmentByTag(OnboardingStep.BANK.name) as? OnboardingBankFragment
        bankFragment?.refreshPresenter()
    }

    private fun openStepFromIntent(intent: Intent) {
        // An intent without the extra opens no step.
        intent.getStringExtra(ONBOARDING_STEP_EXTRA)?.let { stringStep ->
            val onboardingStep = OnboardingStep.valueOf(stringStep)
            openStep(onboardingStep)
        }
    }

    /**
     * Calls the superclass directly, skipping this class's onBackPressed, so neither the tracker
     * nor the sheet check runs.
     */
    private fun onBackFabClicked() {
        super.onBackPressed()
    }

    private fun onNextFabClicked() {
        onboardingPresenter.closeSupport()
    }

    private fun initClickListeners() {
        findViewById<FloatingActionButton>(ResourceIds.backButton).setOnClickListener { onBackFabClicked() }
        findViewById<FloatingActionButton>(ResourceIds.nextButton).setOnClickListener { onNextFabClicked() }
    }

    override fun onNewIntent(intent: Intent?) {
        intent?.let { notIntent ->
            val deepLinkData: Uri? = notIntent.data
            // A deep link whose host matches the IBAN verification target refreshes the bank
            // fragment in place; other intents open a step only when they carry
            // OPEN_ONBOARDING_STEP.
            if(deepLinkData?.host == getString(R.string.deep_link_target_iban_verification)) {
                refreshBankIbanFragment()
            } else {
                when(notIntent.action) {
                    OPEN_ONBOARDING_STEP -> openStepFromIntent(notIntent)
                }
            }
        }
        super.onNewIntent(intent)
    }

    private fun handleLaunchIntent(intent: Intent) {
        // A launch without the step action starts at ACCOUNT_DETAILS_CHECK.
        when(intent.action) {
            OPEN_ONBOARDING_STEP -> openStepFromIntent(intent)
            else -> openStep(OnboardingStep.ACCOUNT_DETAILS_CHECK)
        }
    }

    private fun popToManualCard() {
        // Inclusive pop removes the CARD_MANUAL entry and everything above it; if no entry has
        // that name, nothing is popped.
        supportFragmentManager.popBackStackImmediate(OnboardingStep.CARD_MANUAL.name, POP_BACK_STACK_INCLUSIVE)
    }

    override fun showBankSelection() {
        openStep(OnboardingStep.BANK)
    }

    override fun showSmsVerification() {
        openStep(OnboardingStep.SMS_VERIFICATION)
    }

    override fun showCardEntry() {
        openStep(OnboardingStep.CARD)
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    override fun getCardNumber(): String? = stateSavedCardNumber

    fun showManualCardEntry() {
        popToManualCard()
        // Unlike showManualCardStep, this passes ManualCardFragment.createArguments() to the new
        // fragment.
        openStep(OnboardingStep.CARD_MANUAL, ManualCardFragment.createArguments())
    }

    fun showManualCardStep() {
        // Clearing any earlier CARD_MANUAL entry first means the new one does not sit on top of an
        // older copy.
        popToManualCard()
        openStep(OnboardingStep.CARD_MANUAL)
    }

    fun openScanner() {
        startActivityForResult(ScanningActivity.createIntent(this), 12)
    }

    /**
     * Results for any other request code are ignored, as are other result codes for request 12.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the scanner request; 10 and 11 are the results ScanningActivity sends back
        if (requestCode == 12) {
            when (resultCode) {
                10 -> {
                    stateSavedCardNumber = data?.getStringExtra("RESULT_CARD_NUMBER_EXTRA")
                    onboardingPresenter.showErrorState()
                }
                11 -> onboardingPresenter.onNoAction()
                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * Only updates state and chrome; no fragment transaction is made here.
     */
    fun showStep(step: OnboardingStep) {
        currentStep = step
        updateBreadCrumbs(step)
        updateBackButtonIcon(step)
    }

    /**
     * The account crumb is always lit. For example, BANK lights all four crumbs, SMS_VERIFICATION
     * lights three, and CARD_MANUAL lights account and card.
     */
    private fun updateBreadCrumbs(step: OnboardingStep) {
        findViewById<BreadCrumbView>(ResourceIds.accountBreadCrumb).setHighlighted(true)
        findViewById<BreadCrumbView>(ResourceIds.cardBreadCrumb).setHighlighted(setOf(
            OnboardingStep.CARD, OnboardingStep.CARD_CONFIRMATION, OnboardingStep.CARD_MANUAL,
            OnboardingStep.SMS_VERIFICATION, OnboardingStep.BANK).contains(step))
        findViewById<BreadCrumbView>(ResourceIds.verificationBreadCrumb).setHighlighted(setOf(
            OnboardingStep.SMS_VERIFICATION, OnboardingStep.BANK).contains(step))
        findViewById<BreadCrumbView>(ResourceIds.bankBreadCrumb).setHighlighted(step == (OnboardingStep.BANK))
    }

    private fun updateBackButtonIcon(step: OnboardingStep) {
        // Only the first step shows a close icon; every other step shows a back chevron.
        when (step) {
            OnboardingStep.ACCOUNT_DETAILS_CHECK -> findViewById<FloatingActionButton>(ResourceIds.backButton).setImageResource(R.drawable.ic_close_blue)
            else -> findViewById<FloatingActionButton>(ResourceIds.backButton).setImageResource(R.drawable.ic_chevron_left_blue)
        }
    }

    override fun showAccountCheck() {
        animator.hide()
    }

    /**
     * The tracker is called on every back press. While the bank sheet is visible, back only hides
     * it.
     */
    override fun onBackPressed() {
        tracker.trackManualScanClosed()
        if (animator.isVisible) showAccountCheck() else super.onBackPressed()
    }

    override fun showBankList() {
        // The list goes into its own container outside the back stack and is dismissed through the
        // animator. commitAllowingStateLoss does not throw if state was already saved.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.onboardingBankSelectContainer, BankSelectFragment())
            commitAllowingStateLoss()
        }
        animator.show()
    }

    override fun showError() {
        openStep(OnboardingStep.CARD_CONFIRMATION)
    }

    private fun openStep(currentStep: OnboardingStep, arguments: Bundle? = null) {
        // The step name is used both as the tag and as the back-stack name, which
        // refreshBankIbanFragment and popToManualCard look up.
        val fragmentToOpen: Fragment = OnboardingFragmentFactory.createFragment(currentStep)
        arguments?.let { fragmentToOpen.arguments = it }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.onboardingFragmentContainer, fragmentToOpen, currentStep.name)
            if (currentStep.allowBackNavigation) {
                addToBackStack(currentStep.name)
            } else {
                // Steps that disallow back navigation clear the whole stack synchronously while
                // the transaction is being built, so back from them leaves the activity.
                popAllFragments()
            }
            commit()
        }
        // Set right away, although commit() applies the replace asynchronously.
        this.currentStep = currentStep
    }

    fun onStepCompleted() {
        // A null step or CARD does nothing. CARD_MANUAL and CARD_CONFIRMATION both lead to SMS
        // verification.
        currentStep?.let { step ->
            when(step) {
                OnboardingStep.SMS_VERIFICATION -> onboardingPresenter.openBankSelection()
                OnboardingStep.CARD_CONFIRMATION -> onboardingPresenter.openSmsVerification()
                OnboardingStep.BANK -> onboardingPresenter.openGoodToGo()
                OnboardingStep.ACCOUNT_DETAILS_CHECK -> onboardingPresenter.onCardScanRequested()
                OnboardingStep.CARD_MANUAL -> onboardingPresenter.openSmsVerification()
                else -> {
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    fun getPhoneNumber(): String? = this.phoneNumber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // On recreation the FragmentManager restores the fragments, so the launch intent is
        // handled only on a fresh start.
        if (savedInstanceState == null) {
            handleLaunchIntent(intent)
        }
        initClickListeners()
    }
}
