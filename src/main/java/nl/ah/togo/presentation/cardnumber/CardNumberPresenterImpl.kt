/*
 * Loads the card number from a CardNumberProvider on an IO thread and hands it to the view on the
 * main thread, reporting failures to an ErrorPresenter. start and refresh run the same fetch, and
 * stop cancels it, so a single Disposable field holds the only live request. The view's loading
 * state is shown when the request subscribes and hidden on either success or error.
 */
package nl.ah.togo.presentation.cardnumber

import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.cardnumber2.CardNumberProvider
import nl.ah.togo.presentation.error.ErrorPresenter
import nl.ah.togo.presentation.injection.activity.CardNumberFormatter

class CardNumberPresenterImpl constructor(
        private val view: CardNumberView,
        private val cardRepository: CardNumberProvider,
        private val errorReporter: ErrorPresenter
) : CardNumberPresenter {

    private var disposable: Disposable? = null

    override fun start() {
        fetchCardNumber()
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun refresh() {
        fetchCardNumber()
    }

    private fun fetchCardNumber() {
        // Cancels any earlier request first, so two overlapping fetches never both write to the
        // view.
        disposable?.dispose()

        disposable = cardRepository.getCardNumber()
                .subscribeOnIO()
                .observeOnMainSingle()
                .doOnSubscribe { view.showLoading() }
                .doOnSuccess {
                    errorReporter.retry()
                    view.hideLoading()
                }
                .doOnError { view.hideLoading() }
                .subscribe(this::displayCardNumber, this::logCardNumberError)
    }

    private fun displayCardNumber(cardNumber: String) {
        // The view gets both the raw number and the form produced by formatWithSpaces, and chooses
        // which one to show.
        view.showCardNumber(cardNumber, CardNumberFormatter.formatWithSpaces(cardNumber))
    }

    private fun logCardNumberError(throwable: Throwable) {
        Timber.e(throwable, "Failed to fetch card number")
        errorReporter.handleError(throwable)
    }

}
