/*
 * Maps each onboarding step to a new fragment instance for OnboardingActivity.openStep to place in
 * its container.
 */
package nl.ah.togo.presentation.onboarding.view

import androidx.fragment.app.Fragment
import nl.ah.togo.presentation.onboarding.card.manual.view.ManualCardFragment
import nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationFragment
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.form.UpdateUserInfoFormFragment
import nl.ah.togo.presentation.onboarding.bank.OnboardingBankFragment
import nl.ah.togo.presentation.injection.activity.CardOnboardingFragment
import nl.ah.togo.presentation.cardregistration.view.CardConfirmationFragment

internal object OnboardingFragmentFactory {

    fun createFragment(step: OnboardingStep): Fragment {
        // The when has no else branch, so a new OnboardingStep constant will not compile until it
        // is mapped here.
        return when (step) {
            OnboardingStep.CARD -> CardOnboardingFragment()
            OnboardingStep.CARD_CONFIRMATION -> CardConfirmationFragment()
            OnboardingStep.ACCOUNT_DETAILS_CHECK -> UpdateUserInfoFormFragment()
            OnboardingStep.SMS_VERIFICATION -> SmsVerificationFragment()
            OnboardingStep.BANK -> OnboardingBankFragment()
            OnboardingStep.CARD_MANUAL -> ManualCardFragment()
        }
    }
}
