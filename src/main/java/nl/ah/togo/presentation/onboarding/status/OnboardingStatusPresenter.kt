/*
 * Fetches the user's registration step and routes to the matching onboarding screen. start cancels
 * any pending request, fetches on the IO scheduler and handles the result on the main thread. stop
 * cancels the request, so no result reaches the view afterward.
 */
package nl.ah.togo.presentation.onboarding.status

import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.d.account.model.RegistrationStep
import nl.ah.togo.onboarding.OnboardingStatusSource
import nl.ah.togo.presentation.onboarding.OnboardingStep

class OnboardingStatusPresenter(
        private val statusSource: OnboardingStatusSource,
        private val navigator: OnboardingNavigator,
        private val view: OnboardingView
) {
    /**
     * stop disposes but does not clear this, and disposing an RxJava Disposable twice is harmless.
     */
    private var disposable: Disposable? = null

    fun start() {
        disposable?.dispose()
        // doOnEvent fires on success and on error, so loading is hidden before either handler
        // runs.
        disposable =
                statusSource.fetchOnboardingStatus()
                        .subscribeOnIO()
                        .observeOnMainSingle()
                        .doOnSubscribe { view.showLoading() }
                        .doOnEvent { _, _ -> view.hideLoading() }
                        .subscribe(::onOnboardingStatus, { Timber.e(it); view.showGenericError() })
    }

    fun stop() {
        disposable?.dispose()
    }

    private fun onOnboardingStatus(step: RegistrationStep) {
        // Any other step is ignored: loading is already hidden and nothing is shown.
        when (step) {
            RegistrationStep.VERIFY_PHONE_NUMBER -> navigator.openOnboarding(OnboardingStep.SMS_VERIFICATION)
            RegistrationStep.VERIFY_IBAN -> navigator.openOnboarding(OnboardingStep.BANK)
            RegistrationStep.REGISTER -> navigator.openOnboardingExplanation()
            RegistrationStep.COMPLETED -> navigator.openMainNavigation()
            else -> { }
        }
    }
}
