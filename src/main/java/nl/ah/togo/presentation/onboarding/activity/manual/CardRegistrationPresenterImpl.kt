/*
 * Runs the tap-card registration use case for a typed card number off the main thread and reports
 * the outcome to the view. registerCard logs the check event and cancels any earlier request. It
 * then subscribes on IO and delivers the result on the main thread. There, a completion goes to
 * onCardRegistered, and a failure is sorted by exception type into one of three view errors. The
 * single disposable is the only state the methods share, and dispose cancels whatever request is
 * still running.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

import timber.log.Timber
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.Disposable
import nl.ah.togo.domain.onboarding.model.CardInUseException
import nl.ah.togo.domain.onboarding.model.CardInvalidException
import nl.ah.togo.presentation.onboarding.OnboardingFlowListener
import nl.ah.togo.domain.card.tap.TapRegistrationUseCase

class CardRegistrationPresenterImpl(
        private val finisher: CardRegistrationFinisher,
        private val view: CardRegistrationView,
        private val indicator: OnboardingFlowListener,
        private val tracker: CardEntryTracker,
        router: CardRegistrationRouter,
        private val registerTapCard: TapRegistrationUseCase
) : CardRegistrationPresenter {

    /**
     * Holds the latest registration subscription; it is null until the first registerCard call.
     */
    private var disposable: Disposable? = null

    override fun registerCard(cardNumber: String) {
        tracker.trackManualEntryCheck()
        // Cancelling the previous subscription first means only the most recent card number can
        // reach the view when the user submits twice.
        disposable?.dispose()
        // The success handler takes no value, so the use case signals completion only. Errors
        // arrive through the second callback.
        disposable = registerTapCard.registerTap(cardNumber)
                .subscribeOnIO()
                .observeOnMain()
                .doOnSubscribe { indicator.onBack() }
                .doOnTerminate { indicator.onFinished() }
                .subscribe(::onCardRegistered, ::onCardRegistrationError)
    }

    /**
     * Hides the flow indicator and shows the success message before handing off to the finisher.
     */
    private fun onCardRegistered() {
        indicator.onFinished()
        view.showSuccess()
        finisher.finishRegistration()
    }

    /**
     * The error is logged first. CardInUseException and CardInvalidException get their own
     * messages, and any other throwable falls through to the generic error.
     */
    private fun onCardRegistrationError(e: Throwable) {
        Timber.e(e, "Registration of the card failed")
        when (e) {
            is CardInUseException -> view.showCardInUseError()
            is CardInvalidException -> view.showCardInvalidError()
            else -> view.showGenericError()
        }
    }

    /**
     * Does nothing if registerCard was never called, and disposing a subscription that has already
     * ended has no further effect.
     */
    override fun dispose() {
        disposable?.dispose()
    }
}
