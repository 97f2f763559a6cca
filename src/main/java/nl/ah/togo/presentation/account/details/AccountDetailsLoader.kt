/*
 * Turns fetched AccountDetails into display strings and drives the view's loading state around the
 * fetch. load() subscribes to GetAccountDetails and shows loading in the side-effect hooks. On
 * success it maps the result through toViewModel for the view; on failure it logs the error and
 * passes it to ErrorPresenter. Only one subscription is held at a time, and dispose() must be
 * called when the screen stops.
 */
package nl.ah.togo.presentation.account.details

import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.base.util.observeOnMainSingle
import nl.ah.togo.base.util.subscribeOnIoSingle
import nl.ah.togo.domain.onboarding.model.Gender
import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.presentation.account.model.AccountViewModel
import nl.ah.togo.presentation.error.ErrorPresenter
import java.text.DecimalFormat

/**
 * Loads the account details.
 *
 * Logic contained in this class:
 *  - formats values to be shown to the user
 *  - decides if loading or error state should be shown
 * */
class AccountDetailsLoader(
    private val view: AccountDetailsView,
    private val salutationProvider: SalutationProvider,
    private val accountDetailsUseCase: GetAccountDetails,
    private val errorHandler: ErrorPresenter
) {
    /**
     * Holds only the latest load; each load() call replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * A null gender gives no salutation. Any other gender is fetched from the provider on each
     * mapping.
     */
    private fun getSalutation(gender: Gender?): String = when (gender) {
        null -> ""
        Gender.MALE -> salutationProvider.getMaleSalutation()
        Gender.FEMALE -> salutationProvider.getFemaleSalutation()
    }

    /**
     * Pads to at least two digits: 7 gives "07", 23 stays "23", and null gives an empty string.
     */
    private fun formatTwoDigits(integer: Int?) = integer?.let { DecimalFormat("00").format(it) } ?: ""

    private fun toViewModel(account: AccountDetails): AccountViewModel {
        // The salutation, first name and last name are joined by single spaces. With a null gender
        // the salutation part is empty.
        val name = with(account) { getSalutation(gender) + " $firstName $lastName" }
        val dob = account.dateOfBirth
        val day = formatTwoDigits(dob?.dayOfMonth)
        val month = formatTwoDigits(dob?.monthOfYear)
        // The year is not padded, and a missing date of birth gives empty day, month and year.
        val year = dob?.year?.toString() ?: ""

        val phoneNumber = account.phoneNumber
        val email = account.email
        // The address is the street, then the house number (empty when null) with the addition
        // directly after it, a line break, then postal code and city, e.g. "Street 12A\n1234 AB
        // Town".
        val address = with(account) {
            "$street ${houseNumber ?: ""}$houseNumberAddition\n$postalCode $city"
        }

        return AccountViewModel(name, day, month, year, phoneNumber, email, address)
    }

    private fun handleError(e: Throwable) {
        Timber.e(e, "Failed to fetch account details")
        errorHandler.handleError(e)
    }

    private fun showDetails(account: AccountDetails) {
        view.showAccountDetails(toViewModel(account))
    }

    fun load() {
        // Cancels a fetch that is still running, so a reload never leaves two subscriptions
        // delivering to the view.
        disposable?.dispose()
        disposable = accountDetailsUseCase.getAccountDetails()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe {
                view.showLoading()
            }
            .doOnSuccess {
                // Runs before the success consumer, so the error presenter is reset and loading is
                // hidden before the details are shown.
                errorHandler.retry()
                view.hideLoading()
            }
            .doOnError {
                // On failure only loading is hidden here. The error consumer below then logs the
                // error and forwards it.
                view.hideLoading()
            }
            .subscribe(
                AccountDetailsConsumer {
                    showDetails(it)
                },
                AccountDetailsConsumer {
                    handleError(it)
                }
            )
    }

    fun dispose() {
        // Disposing twice is a no-op in RxJava, so a later load() that disposes this again does no
        // harm.
        disposable?.dispose()
    }
}
