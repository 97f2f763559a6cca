/*
 * Drives the address edit form: it reloads account details through the details presenter on start
 * and resume, validates a submitted address, and sends it as an update on an I/O thread. onStop
 * cancels both the details load and any pending update. A successful update hides loading, shows a
 * success message and closes the screen. A failed update highlights the rejected fields or shows a
 * generic error.
 */
package nl.ah.togo.presentation.profile.edit

import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainCompletable
import nl.ah.togo.base.util.subscribeOnIoCompletable
import nl.ah.togo.d.account.UpdateAccountDetails
import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.presentation.account.profile.edit.model.AddressFormData
import nl.ah.togo.presentation.account.message.AccountMessageView
import timber.log.Timber

class AddressFormPresenter(
    private val view: AccountEditView,
    private val accountPresenter: AccountDetailsPresenter,
    private val updateUseCase: UpdateAccountDetails,
    private val router: AccountMessageView,
    private val closer: ScreenCloser
) : AddressFormView {

    private var disposable: Disposable? = null

    override fun onStart() {
        accountPresenter.load()
    }

    override fun onStop() {
        accountPresenter.unsubscribe()
        disposable?.dispose()
    }

    override fun onResume() {
        accountPresenter.load()
    }

    override fun submit(address: AddressFormData) {

        if (validate(address)) {
            // Drops any earlier update still running, so only the latest submission reports back.
            disposable?.dispose()
            disposable = updateUseCase.update(
                AccountDetailsUpdate(
                    postalCode = address.postalCode,
                    houseNumber = address.houseNumber.toInt(),
                    houseNumberAddition = address.houseNumberAddition,
                    street = address.street,
                    city = address.city
                )
            )
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .doOnSubscribe { view.showLoading() }
                .subscribe({
                    finish()
                }, {
                    showUpdateErrors(it)
                })
        } else {
            // Invalid input never reaches the use case, and validate has already flagged the bad
            // fields.
            router.showDataError()
        }
    }

    // Shows an error for every invalid field; returns true only when all fields are valid.
    private fun validate(address: AddressFormData): Boolean {
        // All four checks run before none() is evaluated, so each invalid field is flagged at
        // once. For example, an empty street and the house number "12a" produce two errors and a
        // result of false.
        return listOf(
            (address.postalCode.isEmpty()).also { hasError ->
                if (hasError) view.showPostalCodeError()
            },
            (address.houseNumber.toIntOrNull() == null).also { hasError ->
                if (hasError) view.showHouseNumberError()
            },
            (address.street.isEmpty()).also { hasError ->
                if (hasError) view.showStreetError()
            },
            (address.city.isEmpty()).also { hasError ->
                if (hasError) view.showCityError()
            }
        ).none { hasError -> hasError }
    }

    private fun showUpdateErrors(e: Throwable) {
        Timber.d(e, "Failed to update address")
        view.hideLoading()
        (e as? AccountDetailsError)?.also { detailsError ->
            router.showDataError()
            if (detailsError.postalCode) view.showPostalCodeError()
            if (detailsError.houseNumber) view.showHouseNumberError()
            if (detailsError.street) view.showStreetError()
            if (detailsError.city) view.showCityError()
        } ?: router.showGenericError()
    }

    private fun finish() {
        view.hideLoading()
        router.showSuccess()
        closer.close()
    }
}
