/*
 * Connects the SMS verification screen to the account, phone-link, resend and code-check use cases
 * through RxJava streams that deliver on the main thread. Streams started by start and
 * onResendClicked share one CompositeDisposable. The code check is held on its own so that a new
 * code can replace it, and dispose cancels both. Successes go to the view or the result view, and
 * failures are logged and, except for the account details and the code reader, shown as errors.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.domain.card.phone.AccountPhoneLinker
import nl.ah.togo.domain.card.phone.AccountPhoneSync
import nl.ah.togo.domain.card.phone.CardNumberFetcher
import nl.ah.togo.domain.card.phone.CardRegistrationChecker
import timber.log.Timber

/**
 * Sends the code to the account's phone on start and listens for the SMS that carries it; a
 * code read from that SMS is filled in, and a complete code is verified.
 */
class SmsVerificationPresenterImpl(
    private val view: SmsVerificationView,
    private val resultView: SmsResultView,
    private val changePhoneListener: ChangePhoneListener,
    private val tracker: SmsTracker,
    private val accountDetails: GetAccountDetails,
    private val phoneLinker: AccountPhoneLinker,
    private val resendLinker: AccountPhoneSync,
    private val codeChecker: CardRegistrationChecker,
    private val codeReader: CardNumberFetcher
) : SmsVerificationPresenter {

    private val disposables = CompositeDisposable()
    private var verifyDisposable: Disposable? = null

    override fun start() {
        disposables.add(accountDetails.getAccountDetails().subscribeOnIO().observeOnMain()
            .subscribe({ it.phoneNumber?.let(view::showPhoneNumber) }, { Timber.e(it, "No account details") }))
        disposables.add(phoneLinker.linkAccountPhone().subscribeOnIO().observeOnMain()
            .subscribe({ }, { Timber.e(it, "Failed to send the SMS code"); view.showError() }))
        // Without subscribeOnIO, the reader's stream runs on the subscribing thread or on whatever
        // scheduler it sets itself.
        disposables.add(codeReader.fetchCardNumber().observeOnMain()
            .subscribe(view::fillInput, { Timber.e(it, "The SMS code was not read") }))
    }

    override fun dispose() {
        // clear, unlike dispose, leaves the composite usable, so start can add streams again after
        // dispose.
        disposables.clear()
        verifyDisposable?.dispose()
    }

    override fun verifyCode(code: String) {
        // Cancels an earlier check still in flight, so only the latest code's answer reaches the
        // views.
        verifyDisposable?.dispose()
        verifyDisposable = codeChecker.observeRegistered(code).subscribeOnIO().observeOnMain()
            .subscribe({ verified ->
                if (verified) {
                    resultView.showSuccess()
                    view.close()
                } else {
                    tracker.trackWrongCode()
                    resultView.showWrongCode()
                }
            }, { Timber.e(it, "Failed to verify the SMS code"); view.showError() })
    }

    override fun onResendClicked() {
        tracker.trackResend()
        view.setResendEnabled(false)
        // doOnTerminate runs on both success and error, so the resend button is enabled again
        // either way.
        disposables.add(resendLinker.syncAccountPhone().subscribeOnIO().observeOnMain()
            .doOnTerminate { view.setResendEnabled(true) }
            .subscribe({ resultView.showResendSuccess() }, { Timber.e(it, "Failed to resend"); view.showRetryError() }))
    }

    override fun onCancelClicked() {
        changePhoneListener.openChangePhone()
    }
}
