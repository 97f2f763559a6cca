/*
 * Drives card confirmation: start shows the stored card number and logs a screen view, and the
 * scan action registers that number through the tap registration use case. Registration runs on
 * the IO scheduler and delivers its result on the main thread. The flow listener is told when the
 * request begins and when it ends, and the outcome goes to the message view. The subscription is
 * kept in a field so that stop can cancel it; the fragment calls stop when its view is destroyed.
 */
package nl.ah.togo.presentation.cardregistration

import timber.log.Timber
import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainCompletable
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.domain.onboarding.model.CardInUseException
import nl.ah.togo.domain.onboarding.model.CardInvalidException
import nl.ah.togo.presentation.onboarding.OnboardingFlowListener
import nl.ah.togo.presentation.injection.activity.CardNumberSource
import nl.ah.togo.domain.card.tap.TapRegistrationUseCase

class CardConfirmationPresenterImpl(
        private val view: CardConfirmationView,
        private val messageView: CardMessageView,
        private val flowNavigator: OnboardingFlowListener,
        private val scanTracker: CardScanTracker,
        private val navigator: OnboardingNavigator,
        private val registerTapCard: TapRegistrationUseCase,
        private val cardNumberStore: CardNumberSource) : CardConfirmationPresenter {

    private var loadDisposable: Disposable? = null
    private var registrationDisposable: Disposable? = null

    override fun start() {
        // A missing stored number is shown as an empty string instead of skipping the update.
        view.setCardNumber(cardNumberStore.getCardNumber().orEmpty())
        scanTracker.trackScannedCard()
    }

    override fun stop() {
        loadDisposable?.dispose()
        registrationDisposable?.dispose()
    }

    override fun onConfirmClicked() {
        navigator.navigateNext()
    }

    override fun onScanClicked() {
        scanTracker.trackCheckScannedCard()

        val cardNumber = cardNumberStore.getCardNumber()
        // With no stored number there is nothing to register, so the user is sent back through the
        // navigator.
        if (cardNumber != null) {
            registerCard(cardNumber)
        } else {
            navigator.navigateBack()
        }
    }

    override fun onCancelClicked() {
        navigator.navigateBack()
    }

    private fun registerCard(cardNumber: String) {
        // Disposes any earlier request first, so repeated taps leave one registration running and
        // only its result reaches the views.
        registrationDisposable?.dispose()
        registrationDisposable = registerTapCard.registerTap(cardNumber)
                .subscribeOnIO()
                .observeOnMainCompletable()
                .doOnSubscribe {
                    flowNavigator.onBack()
                }
                .doOnTerminate {
                    // doOnTerminate fires on success and on error, so onFinished is reported for
                    // either outcome.
                    flowNavigator.onFinished()
                }
                .subscribe({
                    messageView.showSuccess()
                    view.onBackRequested()
                }, ::onCardRegistrationError)
    }

    /**
     * Logs the failure, then picks the message by exception type; any other type gets the generic
     * error.
     */
    private fun onCardRegistrationError(e: Throwable) {
        Timber.e(e, "Registration of the card failed")
        when (e) {
            is CardInUseException -> messageView.showCardInUse()
            is CardInvalidException -> messageView.showInvalidCard()
            else -> messageView.showGenericError()
        }
    }
}
