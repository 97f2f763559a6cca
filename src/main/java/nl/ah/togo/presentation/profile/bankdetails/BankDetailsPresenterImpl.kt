/*
 * Fetches the IBAN off the main thread and gives the view a masked prefix plus its last four
 * characters. start and refresh both cancel any earlier request before subscribing again, and stop
 * only cancels. Successes flow through showMaskedIban into buildMask and formatIban. Failures are
 * logged and handed to the error presenter.
 */
package nl.ah.togo.presentation.profile.bankdetails

import timber.log.Timber
import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.presentation.error.ErrorPresenter
import nl.ah.togo.d.account.GetToken

class BankDetailsPresenterImpl(
        private val view: BankDetailsView,
        private val maskCharacterProvider: MaskCharacterProvider,
        private val repository: GetToken,
        private val errorHandler: ErrorPresenter
) : BankDetailsPresenter {

    /**
     * Holds the only in-flight request and is replaced on each fetch.
     */
    private var disposable: Disposable? = null

    // One mask character per hidden IBAN character, with a space after every fourth one.
    private fun buildMask(iban: String): String {
        // Example: an 18-character IBAN gives 14 mask characters with spaces after indices 3, 7
        // and 11, shaped like "xxxx xxxx xxxx xx".
        return buildString {
            repeat(iban.length - 4) {
                append(maskCharacterProvider.getMaskCharacter())
                if (shouldInsertSpace(it, iban.length - 4)) {
                    append(" ")
                }
            }
        }
    }

    private fun fetchIban() {
        disposable?.dispose()
        disposable = repository.getToken()
                .subscribeOnIO()
                .observeOnMainSingle()
                .doOnSubscribe { view.hideLoading() }
                .doOnEvent { _, _ ->
                    errorHandler.retry()
                    view.showLoading()
                }
                .subscribe({ showMaskedIban(it) }, {
                    Timber.e(it, "Fetching IBAN failed")
                    errorHandler.handleError(it)
                })
    }

    private fun formatIban(iban: String): String {
        // Example: "1234" becomes "12 34".
        return iban.take(2) + " " + iban.drop(2)
    }

    private fun showMaskedIban(iban: String) {
        // Requires at least four characters, because a shorter string makes substring throw.
        val ibanVisiblePart = iban.substring(iban.length - 4, iban.length)
        view.showIban(buildMask(iban), formatIban(ibanVisiblePart))
    }

    private fun shouldInsertSpace(index: Int, maskLength: Int): Boolean {
        // The second check stops a trailing space when the mask length is a multiple of four. For
        // example, index 15 of a 16-character mask gets no space.
        return (index + 1) % 4 == 0 && index != maskLength - 1
    }

    override fun start() {
        fetchIban()
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun refresh() {
        fetchIban()
    }
}
