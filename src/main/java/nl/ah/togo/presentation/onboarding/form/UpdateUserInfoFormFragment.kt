/*
 * Shows an onboarding step where the user checks and completes account details, and links its
 * fields to injected presenters. onViewCreated marks the step, wires listeners, shows loading and
 * starts two presenters, which onDestroyView stops again. Reading formState copies every field
 * into a fresh UpdateUserFormViewModel; writing it hands the model to OnboardingFormBinder and
 * scrolls to the first field with an error. Messages go through an ErrorMessagePresenter built
 * over onboardingFormMessageView on each call.
 */
package nl.ah.togo.presentation.onboarding.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.update_user_info_form_fragment.*
import nl.ah.togo.R
import nl.ah.togo.base.util.hideKeyboard
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingStepFragment
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckPresenter
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckTracker
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckView
import nl.ah.togo.presentation.userinfoform.AccountFormView
import nl.ah.togo.presentation.userinfoform.ErrorMessagePresenter
import nl.ah.togo.presentation.userinfoform.FormInputField
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.FormView
import nl.ah.togo.presentation.userinfoform.ProgressView
import nl.ah.togo.presentation.userinfoform.p.BaseFormState
import nl.ah.togo.presentation.userinfoform.model.UpdateUserFormViewModel

/**
 * Implements ProfileCheckPresenter, FormStateHolder and AccountFormView; each override either
 * reads or updates the form views or forwards to the message area.
 */
class UpdateUserInfoFormFragment : OnboardingStepFragment(), ProfileCheckPresenter, FormStateHolder,
    AccountFormView {

    /**
     * Set by AndroidSupportInjection in onAttach; like every lateinit field, reading one before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: FormView

    @Inject
    lateinit var presenter: ProgressView

    @Inject
    lateinit var addressPresenter: ProfileCheckView

    @Inject
    lateinit var updateUserInfoPresenter: ProfileCheckTracker

    /**
     * Lazy because the binder needs views that exist only after onCreateView; the message presenter
     * is made for each use, so a recreated view gets its messages.
     */
    private val formPresenterLazy: OnboardingFormBinder by lazy { OnboardingFormBinder(this) }
    /**
     * Every access returns the same binder; the first use, from the formState setter or
     * setAddress, creates it.
     */
    private val presenterInternal: OnboardingFormBinder get() = formPresenterLazy

    private val messageHelper: ErrorMessagePresenter get() = ErrorMessagePresenter(onboardingFormMessageView)

    /**
     * Does a fresh id lookup in the root view on each call; requireView throws
     * IllegalStateException when no view exists, before onCreateView or after onDestroyView.
     */
    fun findCachedView(id: Int): View = requireView().findViewById(id)

    /**
     * The getter builds a new model on every read, so edits to the returned model reach the views
     * only when assigned back through the setter, as showInvalidBirthDate does.
     */
    override var formState: BaseFormState
        get() {
            val model = UpdateUserFormViewModel()
            model.gender.value = onboarding_update_gender_picker.genderViewModel
            // orEmpty maps null text to an empty string, so no text entry of the model is null.
            model.firstName.value = onboarding_form_first_name.text.orEmpty()
            model.lastName.value = onboarding_form_last_name.text.orEmpty()
            model.email.value = onboarding_form_email.text.orEmpty()
            model.phoneNumber.value = onboarding_form_phone.text.orEmpty()
            model.city.value = onboarding_form_city.text.orEmpty()
            model.dateOfBirth.value = onboarding_form_date_of_birth.text.orEmpty()
            model.password.value = onboarding_form_password.text.orEmpty()
            model.postalCode.value = onboarding_form_zip_code.text.orEmpty()
            model.houseNumber.value = onboarding_form_house_number.text.orEmpty()
            model.backupEmail.value = onboarding_form_backup_email.text.orEmpty()
            // Consent is the checkbox state as a boolean, not text.
            model.consent.value = onboardingFormConsentCheckBox.isChecked
            model.address.value = onboarding_update_address.text.orEmpty()
            model.streetName.value = onboarding_form_street_name.text.orEmpty()
            return model
        }
        set(value) {
            // The cast throws ClassCastException for any other BaseFormState subtype.
            presenterInternal.bindForm(value as UpdateUserFormViewModel)
            scrollToError(value)
        }

    override fun houseNumberChanges(): Observable<String> = onboarding_update_address.textChanges()

    override fun postalCodeChanges(): Observable<String> = onboarding_form_date_of_birth.textChanges()

    override fun showGenericError() = messageHelper.showGenericError()

    /**
     * Does nothing when getStepCompletedCallback returns null.
     */
    override fun completeStep() {
        getStepCompletedCallback()?.invoke()
    }

    override fun setAddress(postalCode: String, houseNumber: String) {
        presenterInternal.bindAddress(postalCode, houseNumber)
    }

    override fun showAccountExistsError() = messageHelper.showAccountExistsError()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so all four lateinit fields are set before later
        // lifecycle methods use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.update_user_info_form_fragment, container, false)

    override fun onDestroyView() {
        // Both presenters are stopped while the views still exist, before super.onDestroyView;
        // onViewCreated starts them again when the view is recreated.
        addressPresenter.stop()
        updateUserInfoPresenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OnboardingActivity)?.showStep(OnboardingStep.ACCOUNT_DETAILS_CHECK)
        // Field listeners and the loading state are set up before either presenter starts; click
        // listeners are wired last.
        setUpFieldListeners()
        tracker.showLoading()
        addressPresenter.start()
        updateUserInfoPresenter.start()
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        // Submission is left to updateUserInfoPresenter; the keyboard is then hidden through the
        // host activity, skipped when there is none.
        onboarding_update_fields_continue.setOnClickListener {
            updateUserInfoPresenter.submit()
            onboarding_form_password.moveCursorToEnd()
            activity?.let { it.hideKeyboard() }
        }
        onboarding_form_back.setOnClickListener {
            presenter.openPrivacyPolicy()
        }
        onboarding_form_next.setOnClickListener {
            presenter.openTermsAndConditions()
        }
    }

    /**
     * Each listener hides an error label as soon as its field changes, without waiting for a
     * resubmit; three fields share onboardingFormDateOfBirthError and two share
     * onboardingFormAddressError.
     */
    private fun setUpFieldListeners() {
        onboarding_form_zip_code.onTextChanged = {
            onboardingFormDateOfBirthError.visibility = View.GONE
        }
        onboarding_form_house_number.onTextChanged = {
            onboardingFormDateOfBirthError.visibility = View.GONE
        }
        onboarding_form_backup_email.onTextChanged = {
            onboardingFormDateOfBirthError.visibility = View.GONE
        }
        onboarding_update_address.onTextChanged = {
            onboardingFormAddressError.visibility = View.GONE
        }
        onboarding_form_date_of_birth.onTextChanged = {
            onboardingFormAddressError.visibility = View.GONE
        }
        onboardingFormConsentCheckBox.setOnCheckedChangeListener { _, _ ->
            onboardingFormConsentError.visibility = View.GONE
        }
        // The email field cannot be edited here, yet its text still goes into formState.
        onboarding_form_email.editingIsEnabled = false
    }

    /**
     * Puts the same date-of-birth message on postalCode, houseNumber and backupEmail, then writes
     * the model back; binding shows the errors and scrolling lands on the zip code field, since
     * postalCode comes before the other two in scrollToError's list.
     */
    override fun showInvalidBirthDate() {
        val dateOfBirthError = getString(R.string.onboarding_step_form_date_of_birth_error)
        val error = formState as UpdateUserFormViewModel
        error.postalCode.error = dateOfBirthError
        error.houseNumber.error = dateOfBirthError
        error.backupEmail.error = dateOfBirthError
        formState = error
    }

    override fun showFieldErrors() = messageHelper.showFieldsError()

    // Scrolls to the first field whose model entry carries an error.
    private fun scrollToError(model: UpdateUserFormViewModel) {
        // List order sets priority: with errors on both email and password, the email view is
        // chosen because it comes first. Inside with, to is called on the entry itself, pairing it
        // with its view.
        val errorField = listOf(
            with(model.gender) { to(onboarding_update_gender_picker) },
            with(model.firstName) { to(onboarding_form_first_name) },
            with(model.lastName) { to(onboarding_form_last_name) },
            with(model.postalCode) { to(onboarding_form_zip_code) },
            with(model.houseNumber) { to(onboarding_form_house_number) },
            with(model.backupEmail) { to(onboarding_form_backup_email) },
            with(model.phoneNumber) { to(onboarding_form_phone) },
            with(model.email) { to(onboarding_form_email) },
            with(model.dateOfBirth) { to(onboarding_form_date_of_birth) },
            with(model.address) { to(onboarding_update_address) },
            with(model.streetName) { to(onboarding_form_street_name) },
            with(model.city) { to(onboarding_form_city) },
            with(model.password) { to(onboarding_form_password) })
            .find { (field) -> field.error != null }

        // apply makes the found view the receiver, so top below is that view's top relative to its
        // parent.
        errorField?.second?.apply {
            // post defers the scroll to a later pass of the message loop instead of running it
            // during binding.
            onboarding_scrollview.post {
                val offset = this@UpdateUserInfoFormFragment.resources.getDimensionPixelSize(R.dimen.spacing_xxxlarge)
                // Subtracting the spacing leaves room above the field; for example, top 900px with
                // a 96px offset scrolls to 804.
                onboarding_scrollview.smoothScrollTo(0, top - offset)
                (this as? FormInputField)?.moveCursorToEnd()
            }
        }
    }
}
