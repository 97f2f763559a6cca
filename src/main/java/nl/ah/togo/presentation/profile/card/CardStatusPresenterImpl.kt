/*
 * Drives the card status screen by loading the account status, turning it into one of the screen's
 * card states and handling block and support actions. Both network loads show loading on subscribe
 * and hide it on either outcome. They add their subscriptions to one shared CompositeDisposable.
 * An account status failure goes to the error presenter. A failed card fetch after block
 * confirmation only shows an update error on the view.
 */
package nl.ah.togo.presentation.profile.card

import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.presentation.error.ErrorPresenter
import nl.ah.togo.presentation.support.SupportNavigator
import nl.ah.togo.loyalty.AccountStatusSource
import nl.ah.togo.cardstatus2.CardStatusFetcherFlagged

class CardStatusPresenterImpl(
        private val view: CardStatusView,
        private val tracker: CardStatusTracker,
        private val navigator: ProfileCardNavigator,
        private val supportHandler: SupportNavigator,
        private val errorHandler: ErrorPresenter,
        private val accountStatusProvider: AccountStatusSource,
        private val cardRepository: CardStatusFetcherFlagged
) : CardSection {

    override fun onCallSupport() {
        supportHandler.dialSupportPhone()
    }

    override fun onEmailSupport() {
        supportHandler.openContactFragment()
    }

    /**
     * Shared by both loads. clear disposes the members but, unlike dispose, leaves the container
     * usable for later subscriptions.
     */
    private val disposables = CompositeDisposable()

    override fun loadAccountStatus() {
        // Clearing here also cancels a pending card fetch started by confirmBlockCard.
        disposables.clear()
        accountStatusProvider
                .getAccountStatus()
                .subscribeOnIO()
                .observeOnMainSingle()
                .doOnSubscribe { view.showLoading() }
                .doOnSuccess {
                    view.hideLoading()
                    errorHandler.retry()
                }
                .doOnError { view.hideLoading() }
                .subscribe(::applyAccountStatus, ::handleAccountStatusError)
                .addTo(disposables)
    }

    private fun applyAccountStatus(accountStatus: AccountStatus) {
        // A blacklisted account takes priority over whatever card status it carries.
        if (accountStatus.status == AccountStatus.AccountState.BLACKLISTED) {
            view.showCardStatus(CardStatus.BLACKLISTED_ACCOUNT)
        } else {
            // Passes false because the blocked notice is only for the result of a block
            // confirmation.
            applyCardStatus(accountStatus.cardStatus, false)
        }
    }

    private fun applyCardStatus(cardStatus: AccountStatus.CardStatus?, showBlockedNotice: Boolean) {
        when (cardStatus) {
            AccountStatus.CardStatus.ACTIVE -> {
                view.showCardStatus(CardStatus.ACTIVE)
            }
            AccountStatus.CardStatus.BLOCKED -> {
                view.showCardStatus(CardStatus.BLOCKED)
                if (showBlockedNotice) {
                    view.showBlockedNotice()
                }
            }
            AccountStatus.CardStatus.BLACKLISTED -> {
                view.showCardStatus(CardStatus.BLACKLISTED_CARD)
            }
            // DEPRECATED is displayed the same as a blacklisted card.
            AccountStatus.CardStatus.DEPRECATED -> {
                view.showCardStatus(CardStatus.BLACKLISTED_CARD)
            }
            // A null card status leaves the view unchanged.
            null -> return
        }
    }

    private fun handleAccountStatusError(e: Throwable) {
        Timber.e(e, "Failed to retrieve account status")
        errorHandler.handleError(e)
    }

    override fun stop() {
        disposables.clear()
    }

    override fun onBlockClicked() {
        tracker.trackBlock()
        view.showUnblockDialog()
    }

    override fun onUnblockClicked() {
        tracker.trackUnblock()
        navigator.goBack()
    }

    override fun onUnblockConfirmed() {
        view.showCardBlocked()
    }

    override fun confirmBlockCard() {
        tracker.trackBlockConfirmation()
        // Unlike loadAccountStatus, this does not clear earlier subscriptions first.
        cardRepository
            .fetchCardStatus()
            .subscribeOnIO()
            .observeOnMainSingle()
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess {
                view.hideLoading()
                errorHandler.retry()
            }
            .doOnError { view.hideLoading() }
            .subscribe({ applyCardStatus(it, true) }, ::handleCardUpdateError)
            .addTo(disposables)
    }

    private fun handleCardUpdateError(e: Throwable) {
        Timber.e(e, "Failed to update card status")
        view.showUpdateError()
    }
}
