/*
 * Writes a PersonalFormState onto the onboarding form, fetching each view through the fragment's
 * findCachedView with a ResourceIds key and casting it to the widget it must be, so a mismatched
 * layout throws ClassCastException. bindForm is the entry point: it binds gender and consent, then
 * single text fields through bindField, then the birth-date and address groups. Each group shares
 * one error label that shows the first input error in list order, or hides itself and marks
 * verified inputs when there is none. bindAddress fills the street and city fields from plain
 * strings.
 */
package nl.ah.togo.presentation.onboarding.form

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.gender.GenderPicker
import nl.ah.togo.presentation.userinfoform.FormInputField
import nl.ah.togo.presentation.userinfoform.p.FormInput
import nl.ah.togo.presentation.userinfoform.p.PersonalFormState

/**
 * Keeps no view references of its own; every bind looks each view up again through the fragment.
 */
class OnboardingFormBinder(private val view: UpdateUserInfoFormFragment) {

    /**
     * Writes both values into their fields, then drives the single address error label from the
     * two inputs.
     */
    private fun showAddressErrors(postalCode: FormInput<String>, houseNumber: FormInput<String>) {

        view.findCachedView(ResourceIds.onboardingFormAddressFirstField).let {
            (it as FormInputField).run {
                setTextValue(postalCode.value)
                if (postalCode.error != null) {
                    clearError()
                }
            }
        }
        view.findCachedView(ResourceIds.onboardingFormAddressSecondField).let {
            (it as FormInputField).run {
                setTextValue(houseNumber.value)
                if (houseNumber.error != null) {
                    clearError()
                }
            }
        }

        // Both address inputs share one error label; the first error found is shown.
        val addressError = listOf(postalCode, houseNumber).firstOrNull { it.error != null }

        // Example: postalCode with no error and houseNumber with error "Invalid" shows "Invalid".
        // Verified marks are applied only in the else branch, so an error on either input keeps
        // both fields from being marked verified.
        if (addressError != null) {
            (view.findCachedView(ResourceIds.onboardingFormAddressError) as TextView).run {
                visibility = View.VISIBLE
                text = addressError.error
            }

        } else {
            (view.findCachedView(ResourceIds.onboardingFormAddressError) as TextView).run {
                // GONE also frees the label's layout space, unlike INVISIBLE.
                visibility = View.GONE
            }

            // This method only adds verified marks; it never removes one when isVerified is false.
            if (postalCode.isVerified) {
                (view.findCachedView(ResourceIds.onboardingFormAddressFirstField) as FormInputField).showVerified()
            }

            if (houseNumber.isVerified) {
                (view.findCachedView(ResourceIds.onboardingFormAddressSecondField) as FormInputField).showVerified()
            }
        }
    }

    /**
     * Mirrors consent.value onto the checkbox, then shows the consent error text or hides its
     * label.
     */
    private fun bindConsent(form: PersonalFormState) {
        val checkBox = (view.findCachedView(ResourceIds.onboardingFormConsentCheckBox) as CheckBox)
        checkBox.isChecked = form.consent.value

        val errorMessage = form.consent.error

        if (errorMessage != null) {
            (view.findCachedView(ResourceIds.onboardingFormConsentError) as TextView).run {
                text = errorMessage
                visibility = View.VISIBLE
            }

        } else {
            (view.findCachedView(ResourceIds.onboardingFormConsentError) as TextView).run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Fills the day, month and year fields and drives the shared date-of-birth error label the
     * same way showAddressErrors does for the address.
     */
    private fun bindBirthDate(form: PersonalFormState) {
        view.findCachedView(ResourceIds.onboardingFormBirthDayField).let {
            (it as FormInputField).run {
                setTextValue(form.postalCode.value)
                if (form.postalCode.error != null) {
                    clearError()
                }
            }
        }

        view.findCachedView(ResourceIds.onboardingFormBirthMonthField).let {
            (it as FormInputField).run {
                setTextValue(form.houseNumber.value)
                if (form.houseNumber.error != null) {
                    clearError()
                }
            }
        }

        view.findCachedView(ResourceIds.onboardingFormBirthYearField).let {
            (it as FormInputField).run {
                setTextValue(form.backupEmail.value)
                if (form.backupEmail.error != null) {
                    clearError()
                }
            }
        }
        // List order decides which message wins when several inputs have errors.
        val error = listOf(form.postalCode, form.houseNumber, form.backupEmail).firstOrNull { it.error != null }

        if (error != null) {
            (view.findCachedView(ResourceIds.onboardingFormDateOfBirthError) as TextView).run {
                visibility = View.VISIBLE
                text = error.error
            }

        } else {
            (view.findCachedView(ResourceIds.onboardingFormDateOfBirthError) as TextView).run {
                visibility = View.GONE
            }

            // Each brace-less if guards only the showVerified call directly below it.
            if (form.postalCode.isVerified)
                (view.findCachedView(ResourceIds.onboardingFormBirthDayField) as FormInputField).showVerified()

            if (form.houseNumber.isVerified)
                (view.findCachedView(ResourceIds.onboardingFormBirthMonthField) as FormInputField).showVerified()

            if (form.backupEmail.isVerified)
                (view.findCachedView(ResourceIds.onboardingFormBirthYearField) as FormInputField).showVerified()

        }
    }

    /**
     * Sets the picker's value and shows an error only when one exists; nothing here clears an
     * error shown by an earlier bind.
     */
    private fun bindGender(form: PersonalFormState) {
        (view.findCachedView(ResourceIds.onboardingFormGenderPicker) as GenderPicker).run {
            genderViewModel = form.gender.value

            form.gender.error?.run {
                showError(this)
            }
        }
    }

    /**
     * Always writes the value, then either shows the error or, when the error is null, resets the
     * field's state and adds a verified mark if isVerified.
     */
    private fun bindField(formInput: FormInputField, formState: FormInput<String>) {
        formInput.run {
            setTextValue(formState.value)
            // The ?: branch runs when the run block on the left yields null, which is the case
            // when formState.error is null.
            formState.error?.run {
                showError(this)
            } ?: run {
                clearStateIfSet()
                if (formState.isVerified) {
                    showVerified()
                }
            }
        }
    }

    /**
     * Each string goes into a new FormInput built from its value alone, so the error and verified
     * state come from FormInput's defaults. bindForm also writes these two fields, so whichever
     * call runs last leaves its values.
     */
    fun bindAddress(street: String, city: String) {
        (view.findCachedView(ResourceIds.onboardingFormStreetNameField) as FormInputField).run {
            bindField(this, FormInput<String>(street))
        }
        (view.findCachedView(ResourceIds.onboardingFormCityField) as FormInputField).run {
            bindField(this, FormInput<String>(city))
        }
    }

    /**
     * Each call rewrites every field from the given state, so the views follow only the latest
     * form passed in.
     */
    fun bindForm(form: PersonalFormState) {

        bindGender(form)
        bindConsent(form)

        view.findCachedView(ResourceIds.onboardingFormFirstNameField).let {
            (it as FormInputField).run {
                bindField(this, form.firstName)
            }
        }

        view.findCachedView(ResourceIds.onboardingFormLastNameField).let {
            (it as FormInputField).run {
                bindField(this, form.lastName)
            }
        }

        view.findCachedView(ResourceIds.onboardingFormEmailField).let {
            (it as FormInputField).run {
                bindField(this, form.email)
            }
        }

        view.findCachedView(ResourceIds.onboardingFormPhoneNumberField).let {
            (it as FormInputField).run {
                bindField(this, form.phoneNumber)
            }
        }

        view.findCachedView(ResourceIds.onboardingFormHouseNumberAdditionField).let {
            (it as FormInputField).run {
                bindField(this, form.streetName)
            }
        }
        view.findCachedView(ResourceIds.onboardingFormStreetNameField).let {
            (it as FormInputField).run {
                bindField(this, form.city)
            }
        }

        view.findCachedView(ResourceIds.onboardingFormCityField).let {
            (it as FormInputField).run {
                bindField(this, form.password)
            }
        }

        bindBirthDate(form)

        showAddressErrors(form.dateOfBirth, form.address)
    }
}
