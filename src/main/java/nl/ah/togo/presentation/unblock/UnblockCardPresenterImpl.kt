/*
 * Drives the unblock screen. Each start records a confirmation event and fetches the card status
 * on IO, and the view shows loading until the result reaches the main thread. An ACTIVE status
 * closes the screen, other statuses leave it open, and errors are logged and shown as an unblock
 * error. A support click asks the view for a dialog, and the view calls callSupport to dial.
 */
package nl.ah.togo.presentation.unblock

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import nl.ah.togo.cardstatus2.CardStatusFetcherUnflagged
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.presentation.support.SupportNavigator
import timber.log.Timber

class UnblockCardPresenterImpl(
        private val view: UnblockCardView,
        private val analytics: UnblockCardAnalytics,
        private val cardStatusRepository: CardStatusFetcherUnflagged,
        private val support: SupportNavigator
) : UnblockCardPresenter {

    /**
     * Declared as var so dispose can replace it. A disposed CompositeDisposable immediately
     * disposes anything added later, so without a fresh instance a later start would have its
     * subscription cancelled.
     */
    private var disposables = CompositeDisposable()

    override fun dispose() {
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    override fun start() {
        // Recorded on every start before the result is known, so repeated taps record repeated
        // confirmations.
        analytics.trackConfirm()

        cardStatusRepository.fetchCardStatus()
                .subscribeOnIO()
                .observeOnMain()
                .doOnSubscribe { view.showLoading() }
                .doOnSuccess { view.hideLoading() }
                .doOnError { view.hideLoading() }
                .subscribe(this::handleCardStatus, this::handleUnblockError)
                .addTo(disposables)
    }

    override fun onSupportClicked() = view.showSupportDialog()

    override fun callSupport() = support.dialSupportPhone()

    private fun handleUnblockError(throwable: Throwable) {
        Timber.e(throwable, "Failed to update card status")
        view.showUnblockError()
    }

    private fun handleCardStatus(cardStatus: AccountStatus.CardStatus) {
        when (cardStatus) {
            // For any other status nothing changes in the view. Loading has already been hidden in
            // doOnSuccess.
            AccountStatus.CardStatus.ACTIVE -> view.closeScreen()
            else -> {}
        }
    }

}
