/*
 * Fetches account details off the main thread and puts the names and gender into the view, with a
 * loading indicator shown meanwhile. Each load cancels the previous one through the shared
 * disposable, and cancelLoading stops the current one.
 */
package nl.ah.togo.presentation.accountname

import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.generic.ui.gender.GenderViewModel
import nl.ah.togo.presentation.error.ErrorPresenter

class AccountDetailsLoader(
    private val view: NameGenderView,
    private val getAccountDetails: GetAccountDetails,
    private val errorPresenter: ErrorPresenter
) {
    private var disposable: Disposable? = null

    private fun onAccountDetailsError(error: Throwable) {
        Timber.e(error, "Failed to fetch account details")
        errorPresenter.handleError(error)
    }

    private fun onAccountDetailsFetched(it: AccountDetails) {
        // Null names become empty strings, so the view always receives a non-null value.
        view.setNames(
            firstName = it.firstName.orEmpty(),
            lastName = it.lastName.orEmpty()
        )
        view.setGender(
            gender = GenderViewModel.fromGender(it.gender)
        )
    }

    fun loadAccountDetails() {
        disposable?.dispose()
        disposable = getAccountDetails.getAccountDetails()
            .subscribeOnIO()
            .observeOnMainSingle()
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess {
                errorPresenter.retry()
                view.hideLoading()
            }
            .doOnError { view.hideLoading() }
            .subscribe(
                LambdaConsumer(::onAccountDetailsFetched),
                LambdaConsumer(::onAccountDetailsError)
            )
    }

    fun cancelLoading() {
        disposable?.dispose()
    }
}
