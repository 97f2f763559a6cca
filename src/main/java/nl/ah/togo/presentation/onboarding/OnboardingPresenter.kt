/*
 * Maps onboarding user actions onto view changes, navigation and tracking, keeping no state, so
 * calls may come in any order.
 */
package nl.ah.togo.presentation.onboarding

import nl.ah.togo.presentation.support.SupportNavigator

class OnboardingPresenter(
    private val view: OnboardingView,
    private val tracker: OnboardingTracker,
    private val navigator: GoodToGoNavigator,
    private val supportNavigator: SupportNavigator
) {

    fun openSmsVerification() = view.showSmsVerification()

    fun openGoodToGo() = navigator.openGoodToGo()

    fun onCardScanRequested() = view.showCardEntry()

    fun onNoAction() = Unit

    fun onManualCardRequested() = view.showCardEntry()

    fun openBankSelection() = view.showBankSelection()

    /**
     * Tracks the FAQ event for the current step, then opens onboarding through the support
     * navigator.
     */
    fun closeSupport() {
        tracker.trackFaqOpened()
        supportNavigator.openOnboarding()
    }

    fun showErrorState() = view.showError()
}
