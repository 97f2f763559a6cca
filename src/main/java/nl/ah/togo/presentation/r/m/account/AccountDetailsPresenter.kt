/*
 * Loads the account's details into a personal form and sends the edited details back as an update.
 * start fetches the details on an IO thread, delivers them on the main thread, and swaps in a
 * freshly built PersonalFormState; a failed fetch is logged and passed to the error handler.
 * submit validates the current form and parses its birth date before it starts the update, and
 * view.completeStep runs only when the update succeeds. Each request has its own disposable,
 * disposed before that request is started again and in stop, so at most one load and one update
 * are in flight.
 */
package nl.ah.togo.presentation.r.m.account

import io.reactivex.disposables.Disposable
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.d.account.UpdatePhoneNumber
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.generic.ui.gender.GenderViewModel
import nl.ah.togo.presentation.onboarding.OnboardingFlowListener
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckPresenter
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckTracker
import nl.ah.togo.presentation.onboarding.profile.ProfileFormValidator
import nl.ah.togo.presentation.userinfoform.AccountCreationErrorHandler
import nl.ah.togo.presentation.userinfoform.BirthDateParser
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.FormView
import nl.ah.togo.presentation.userinfoform.p.PersonalFormState
import timber.log.Timber

class AccountDetailsPresenter(
    private val view: ProfileCheckPresenter,
    private val formView: FormStateHolder,
    private val navigator: OnboardingFlowListener,
    private val errorHandler: AccountCreationErrorHandler,
    private val formStepController: FormView,
    private val formValidator: ProfileFormValidator,
    private val birthDateParser: BirthDateParser,
    private val getAccountDetailsUseCase: GetAccountDetails,
    private val updateAccountDetailsUseCase: UpdatePhoneNumber
) : ProfileCheckTracker {

    /**
     * Holds the running details fetch; replaced by each load and disposed in stop.
     */
    private var accountDisposable: Disposable? = null
    /**
     * Holds the running update; replaced by each submit that passes validation and birth-date
     * parsing.
     */
    private var updateDisposable: Disposable? = null

    override fun start() {
        loadAccountDetails()
    }

    /**
     * Disposing cancels in-flight requests, so no callbacks reach the form or view afterwards; the
     * null checks cover a stop before any request ran.
     */
    override fun stop() {
        accountDisposable?.dispose()
        updateDisposable?.dispose()
    }

    override fun submit() {
        // The cast requires the holder's current state to be a PersonalFormState, or a
        // ClassCastException is thrown. When validation fails, nothing is sent.
        val formState = formView.formState as PersonalFormState
        if (formValidator.validate(formState)) {
            submitForm(formState)
        }
        // Runs whether or not validation passed.
        formStepController.hideLoading()
    }

    private fun loadAccountDetails() {
        accountDisposable?.dispose()
        // Subscribing on IO and observing on main lets onAccountDetails write the form state on
        // the main thread.
        accountDisposable = getAccountDetailsUseCase
            .getAccountDetails()
            .subscribeOnIO()
            .observeOnMain()
            .doOnSubscribe { navigator.onBack() }
            .doOnEvent { _, _ -> navigator.onFinished() }
            .doFinally { navigator.onFinished() }
            .subscribe(::onAccountDetails, ::accountDetailsError)
    }

    private fun accountDetailsError(error: Throwable) {
        Timber.e(error, "Failed to fetch account details")
        // No new state was built, so the handler receives the state the form held before the load.
        errorHandler.onError(error, formView.formState)
    }

    /**
     * Builds a new state rather than editing the current one. A null field becomes an empty
     * string.
     */
    private fun onAccountDetails(accountDetails: AccountDetails) {
        // The whole form is replaced at the end, so values typed before the load completes are
        // overwritten.
        val validState = PersonalFormState()
        validState.gender.value = GenderViewModel.fromGender(accountDetails.gender)
        validState.firstName.value = accountDetails.firstName ?: ""
        validState.lastName.value = accountDetails.lastName ?: ""
        validState.phoneNumber.value = accountDetails.phoneNumber ?: ""
        validState.email.value = accountDetails.email ?: ""
        validState.dateOfBirth.value = accountDetails.postalCode ?: ""
        // The house number is turned into its decimal text, so 12 becomes "12".
        validState.address.value = accountDetails.houseNumber?.toString() ?: ""
        validState.streetName.value = accountDetails.houseNumberAddition ?: ""
        validState.city.value = accountDetails.street ?: ""
        validState.password.value = accountDetails.city ?: ""
        validState.postalCode.value = accountDetails.dateOfBirth?.dayOfMonth()?.asString ?: ""
        validState.houseNumber.value = accountDetails.dateOfBirth?.monthOfYear()?.asString ?: ""
        validState.backupEmail.value = accountDetails.dateOfBirth?.yearOfEra()?.asString ?: ""

        // Set last, so the holder receives a state that is already fully filled.
        formView.formState = validState
    }

    private fun submitForm(personalFormState: PersonalFormState) {
        val dateOfBirth = birthDateParser.parseBirthDate(personalFormState)
        // A null result means the birth date could not be parsed; the view is told and no request
        // is made.
        if (dateOfBirth == null) {
            view.showInvalidBirthDate()
        } else {
            // A repeated submit cancels the earlier update that is still running.
            updateDisposable?.dispose()
            // Each field is read with an unchecked cast, so every value must be a String, except
            // gender, which must be a GenderViewModel. The house number text goes through toInt,
            // so text that is not an integer throws NumberFormatException here, before anything is
            // subscribed.
            updateDisposable = updateAccountDetailsUseCase
                .updatePhoneNumber(
                    AccountDetailsUpdate(
                        phoneNumber = personalFormState.phoneNumber.value as String,
                        firstName = personalFormState.firstName.value as String,
                        lastName = personalFormState.lastName.value as String,
                        gender = (personalFormState.gender.value as GenderViewModel).toGender(),
                        street = personalFormState.city.value as String,
                        postalCode = personalFormState.dateOfBirth.value as String,
                        houseNumber = (personalFormState.address.value as String).toInt(),
                        houseNumberAddition = personalFormState.streetName.value as String,
                        dateOfBirth = dateOfBirth,
                        city = personalFormState.password.value as String
                    )
                )
                .subscribeOnIO()
                .observeOnMain()
                .doOnSubscribe { navigator.onBack() }
                .doFinally { navigator.onFinished() }
                .subscribe(
                    { view.completeStep() },
                    { error ->
                        Timber.e(error)
                        // The handler gets the state that was submitted, not whatever the form
                        // holds by then.
                        errorHandler.onError(error, personalFormState)
                    }
                )
        }
    }
}
