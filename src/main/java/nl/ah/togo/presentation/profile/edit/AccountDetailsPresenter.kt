/*
 * Fetches account details off the main thread and shows them on the view as address form data,
 * with a loading indicator while the request runs. Failures are logged and passed to the error
 * presenter. Only the latest request is kept in the disposable field, which unsubscribe cancels.
 */
package nl.ah.togo.presentation.profile.edit

import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainSingle
import nl.ah.togo.base.util.subscribeOnIoSingle
import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.presentation.account.profile.edit.model.AddressFormData
import nl.ah.togo.presentation.error.ErrorPresenter
import timber.log.Timber

class AccountDetailsPresenter(
    private val view: AccountEditView,
    private val accountDetailsUseCase: GetAccountDetails,
    private val errorHandler: ErrorPresenter
) {

    private var disposable: Disposable? = null

    fun load() {
        // Cancels a previous load, so repeated calls such as those from both onStart and onResume
        // do not deliver results twice.
        disposable?.dispose()
        disposable = accountDetailsUseCase.getAccountDetails()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess {
                errorHandler.retry()
                view.hideLoading()
            }
            .doOnError {
                view.hideLoading()
            }
            .subscribe({
                showAccountDetails(it)
            }, {
                handleFetchError(it)
            })
    }

    fun unsubscribe() {
        disposable?.dispose()
    }

    private fun handleFetchError(e: Throwable) {
        Timber.d(e, "Failed to fetch account details")
        errorHandler.handleError(e)
    }

    private fun showAccountDetails(details: AccountDetails) {
        // Null text fields become empty strings, so the form receives non-null values.
        view.showAccountDetails(AddressFormData(
            postalCode = details.postalCode ?: "",
            houseNumber = details.houseNumber.toString(),
            houseNumberAddition = details.houseNumberAddition ?: "",
            street = details.street ?: "",
            city = details.city ?: ""
        ))
    }
}
