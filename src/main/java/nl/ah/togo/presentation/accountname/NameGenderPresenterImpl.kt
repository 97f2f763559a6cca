/*
 * Drives the name and gender screen. Loading the current values is left to AccountDetailsLoader,
 * and submit validates the input before sending an update off the main thread. Rejected input,
 * whether found here or reported by the update, marks the fields and shows a data error. Success
 * shows a success message and closes the screen. stop cancels both the load and any running
 * update.
 */
package nl.ah.togo.presentation.accountname

import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.base.util.observeOnMainCompletable
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.d.account.UpdateAccountDetails
import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.generic.ui.gender.GenderViewModel
import nl.ah.togo.presentation.account.message.AccountMessageView

class NameGenderPresenterImpl(
    private val view: NameGenderView,
    private val accountDetailsLoader: AccountDetailsLoader,
    private val updateAccountDetails: UpdateAccountDetails,
    private val tracker: AccountMessageView,
    private val closer: ScreenCloser
) : NameGenderPresenter {
    private var disposable: Disposable? = null

    private fun validateInput(
        firstName: String,
        lastName: String,
        gender: GenderViewModel
    ): Boolean {
        // Every check runs instead of returning early, so all invalid fields show their error at
        // once; for example, empty first and last names with gender UNKNOWN mark three fields and
        // return false. A name made only of spaces is not empty and passes.
        var valid = true

        if (gender == GenderViewModel.UNKNOWN) {
            view.showGenderError()
            valid = false
        }

        if (firstName.isEmpty()) {
            view.showFirstNameError()
            valid = false
        }

        if (lastName.isEmpty()) {
            view.showLastNameError()
            valid = false
        }

        return valid
    }

    private fun onUpdateError(error: Throwable) {
        Timber.e(error, "Failed to update name and gender")
        view.hideLoading()
        // An AccountDetailsError flags which name fields were rejected, and each set flag marks
        // its field; any other error only shows a generic message.
        if (error is AccountDetailsError) {
            tracker.showDataError()
            if (error.firstName) {
                view.showFirstNameError()
            }
            if (error.lastName) {
                view.showLastNameError()
            }
        } else {
            tracker.showGenericError()
        }
    }

    private fun onUpdateSucceeds() {
        view.hideLoading()
        tracker.showSuccess()
        closer.close()
    }

    override fun start() {
        accountDetailsLoader.loadAccountDetails()
    }

    override fun stop() {
        accountDetailsLoader.cancelLoading()
        disposable?.dispose()
    }

    override fun retry() {
        accountDetailsLoader.loadAccountDetails()
    }

    override fun submit(
        firstName: String,
        lastName: String,
        gender: GenderViewModel
    ) {
        if (validateInput(firstName, lastName, gender)) {
            // Disposing the previous update means a repeated tap leaves only the latest request
            // able to report back.
            disposable?.dispose()
            disposable = updateAccountDetails.update(
                AccountDetailsUpdate(
                    firstName = firstName,
                    lastName = lastName,
                    gender = gender.toGender()
                )
            ).subscribeOnIO().observeOnMainCompletable()
                .doOnSubscribe { view.showLoading() }
                .subscribe(
                    RunnableAction(::onUpdateSucceeds),
                    LambdaErrorConsumer(::onUpdateError)
                )
        } else {
            tracker.showDataError()
        }
    }
}
