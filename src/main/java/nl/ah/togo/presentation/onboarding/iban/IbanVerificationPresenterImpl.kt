/*
 * Coordinates the bank-account verification step of onboarding. It listens to BankSelection for
 * the chosen bank and enables verify from confirmation, selection and input validity. On verify it
 * looks up a string for the bank and hands it to the help navigator. start() and onRetry() watch
 * the connection state until it leaves OPEN, then route SUCCESS forward and other states back, and
 * they also run a repeating loyalty-card registration. Every subscription shares one
 * CompositeDisposable.
 */
package nl.ah.togo.presentation.onboarding.iban

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import nl.ah.togo.loyalty.LoyaltyCardRegistrar
import nl.ah.togo.domain.card.bank.BankConnectionObserver
import nl.ah.togo.domain.card.bank.BankNameLookup
import nl.ah.togo.domain.card.bank.model.Bank
import nl.ah.togo.domain.card.bank.model.BankConnectionState
import nl.ah.togo.presentation.onboarding.OnboardingView
import nl.ah.togo.presentation.bankselect.BankSelection
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class IbanVerificationPresenterImpl(
    private val screen: IbanScreen,
    private val view: VerificationView,
    private val analytics: OnboardingAnalytics,
    private val helpNavigator: HelpNavigator,
    private val ibanNavigator: OnboardingView,
    private val accountHolder: BankSelection,
    private val startVerificationUseCase: BankNameLookup,
    private val observeStatusUseCase: BankConnectionObserver,
    private val accountStatusSyncUseCase: LoyaltyCardRegistrar
) : IbanVerificationPresenter, BankSelection.BankSelectionListener {

    /**
     * clear() rather than dispose() keeps it reusable after onStop or a restart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last connection state delivered; takeUntil reads it, and it carries over across retries.
     */
    private var verificationStatus: BankConnectionState? = null
    private var statusFetchAttempts = 0

    /* Start verification */

    private fun startIbanVerification() {
        // Does nothing when no bank is selected, because the null-safe chain stops there.
        // Otherwise loading covers the lookup and the string goes to onStartVerification.
        accountHolder
            .selectedBank
            ?.let { bank -> startVerificationUseCase.getBankName(bank.id!!) }
            ?.subscribeOnIO()
            ?.observeOnMain()
            ?.doOnSubscribe { view.setLoading(true) }
            ?.doOnTerminate { view.setLoading(false) }
            ?.subscribe(
                PublicLambdaConsumer { onStartVerification(it) },
                PublicLambdaConsumer { onStartVerificationError(it) }
            )
            ?.let { it.addTo(disposables) }
    }

    /**
     * Runs disposables.clear() before subscribing, so start() must call this before syncAccountStatus2
     * or the sync subscription would be hit too.
     */
    private fun observeVerificationStatus() {
        disposables.clear()
        observeStatusUseCase
            .observeConnectionState()
            .subscribeOnIO()
            .observeOnMain()
            .takeUntil { verificationStatus != BankConnectionState.OPEN }
            .doOnNext { verificationStatus = it }
            .subscribe(
                LambdaConsumer { onVerificationStatus(it) },
                LambdaConsumer { onVerificationStatusError(it) }
            )
            .let { it.addTo(disposables) }
    }

    private fun onStartVerification(message: String) {
        helpNavigator.showMessage(message)
    }

    private fun onStartVerificationError(e: Throwable) {
        Timber.e(e)
    }

    private fun onVerificationStatus(status: BankConnectionState) {
        if (status == BankConnectionState.OPEN) return

        view.setProgressVisible(false)
        if (status == BankConnectionState.SUCCESS) {
            view.navigateNext()
            screen.navigateToSuccess()
        } else {
            // Any other final state re-enables verify so the user can try again.
            screen.setVerifyEnabled(true)
            view.navigateBack()
        }
    }

    /**
     * An error also ends the stream, so the button and progress are reset here.
     */
    private fun onVerificationStatusError(e: Throwable) {
        screen.setVerifyEnabled(true)
        view.setProgressVisible(false)
        Timber.e(e)
    }

    private fun syncAccountStatus2() {
        statusFetchAttempts = 0
        // Each completion increments the counter and, while it stays below 7, resubscribes after 3
        // seconds. Runs 1 to 6 repeat, and the seventh completion brings it to 7 and ends the
        // repeats. Failures go to retryWhen, which ignores the error stream and returns one
        // 3-second timer.
        accountStatusSyncUseCase
            .registerLoyaltyCardIfNeeded()
            .subscribeOnIO()
            .observeOnMain()
            .retryWhen { Flowable.timer(3, TimeUnit.SECONDS) }
            .repeatWhen { completions -> completions.takeWhile { ++statusFetchAttempts < 7 }.delay(3, TimeUnit.SECONDS) }
            .andThen(Completable.defer {
                // Reached after the repeats end. With the counter at 7, this emits a
                // TimeoutException, which the error lambda only logs.
                if (statusFetchAttempts < 7)
                    Completable.complete()
                else
                    Completable.error(TimeoutException("Limit reached for fetching status"))
            })
            .subscribe({ Timber.d("new account status fetched") },
               { Timber.e(it) })
            .let { it.addTo(disposables) }
    }

    /* Lifecycle */

    override fun attach() {
        // Replays an already chosen bank so the screen fills without waiting for a new event.
        accountHolder.listeners.add(this)
        accountHolder.selectedBank?.let { onBankSelected(it) }
    }

    override fun detach() {
        accountHolder.listeners.remove(this)
    }

    override fun start() {
        observeVerificationStatus()
        syncAccountStatus2()
    }

    /* Events from view */

    override fun onConfirmChanged(confirmed: Boolean) {
        screen.setVerifyEnabled(confirmed && accountHolder.selectedBank != null)
        if (!confirmed) screen.hideEditing()
        else screen.showEditing()
    }

    /* Events from listeners */

    override fun onBankSelected(bank: Bank) {
        screen.showIban(bank?.name)
        // Verify also needs the screen's own input check, so selecting a bank never enables it
        // alone.
        screen.setVerifyEnabled(bank != null && screen.isInputValid())
        if (bank != null) analytics.trackBankSelected(bank)
    }

    /* Events from view */

    override fun onVerifyClicked() {
        // Tracked before validation, so invalid attempts count too.
        analytics.trackProcessPayment()
        if (screen.isInputValid()) startIbanVerification() else screen.hideEditing()
    }

    override fun onRetry() {
        view.setProgressVisible(true)
        screen.setVerifyEnabled(false)
        observeVerificationStatus()
        syncAccountStatus2()
    }

    override fun onChooseBankClicked() {
        analytics.trackChooseBank()
        ibanNavigator.showBankList()
    }

    override fun onStop() {
        // Cancels the status stream, the lookup and the sync loop; start() or onRetry() must run
        // to resume.
        disposables.clear()
    }

    override fun onHowItWorksClicked() {
        analytics.trackSeeHowItWorks()
        helpNavigator.showHelpDialog()
    }

    private companion object

}
