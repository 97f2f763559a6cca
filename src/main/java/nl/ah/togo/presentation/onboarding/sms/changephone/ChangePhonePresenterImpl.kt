/*
 * Links a new phone number and reports progress and outcome to the views. Each submit logs the
 * confirm tap, then subscribes on IO and observes on main. It shows loading at subscription and
 * hides it when the request completes or fails. Completion shows success, while an error is logged
 * and shows the error view.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainCompletable
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.domain.card.phone.PhoneNumberLinker
import timber.log.Timber

class ChangePhonePresenterImpl(private val view: ChangePhoneView, private val successView: ChangePhoneSuccessView, private val tracker: ChangePhoneTracker, private val smsVerifyNewPhoneNumber: PhoneNumberLinker) : ChangePhonePresenter {

    private var disposable: Disposable? = null

    override fun submitPhoneNumber(phoneNumber: String) {
        tracker.trackConfirmClicked()
        // Each submit disposes the previous request before storing the new one, so dispose
        // cancels the only active request.
        disposable?.dispose()
        disposable = smsVerifyNewPhoneNumber.linkPhoneNumber(phoneNumber)
                .subscribeOnIO()
                .observeOnMainCompletable()
                .doOnSubscribe { view.showLoading() }
                .doOnTerminate { view.hideLoading() }
                .subscribe({ successView.showSuccess() }, {
                    Timber.e(it, "Failed to verify new phone number")
                    view.showError()
                })
    }

    override fun dispose() {
        disposable?.dispose()
    }
}
