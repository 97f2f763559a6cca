package nl.ah.togo.presentation.onboarding.profile

import nl.ah.togo.generic.ui.gender.GenderViewModel
import nl.ah.togo.presentation.userinfoform.FormErrorMessages
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.model.UpdateUserFormViewModel

/**
 * Checks the required fields of the profile form. It marks errors on the state and reports each
 * one to analytics.
 */
class ProfileFormValidator(
        private val formViewModel: FormStateHolder,
        private val formConfig: FormErrorMessages,
        private val errorReporter: ProfileFieldErrorReporter) {

    @Suppress("LongMethod")
    fun validate(personalFormState: UpdateUserFormViewModel): Boolean {
        // Every field is checked, with no stop at the first failure, so all errors show and get
        // reported together. Gender fails only when it is the UNKNOWN instance.
        val gender: Boolean = personalFormState.gender
                .validate({ it === GenderViewModel.UNKNOWN }, formConfig.genderRequiredMessage())
                .also(errorReporter::setGenderError)
        val firstname: Boolean = personalFormState.firstName
                .validate({ it.isEmpty() }, formConfig.firstNameRequiredMessage())
                .also(errorReporter::setFirstNameError)
        val lastname: Boolean = personalFormState.lastName
                .validate({ it.isEmpty() }, formConfig.lastNameRequiredMessage())
                .also(errorReporter::setLastNameError)
        val email: Boolean = personalFormState.email
                .validate({ it.isEmpty() }, formConfig.emailRequiredMessage())
                .also(errorReporter::setEmailError)
        val phone: Boolean = personalFormState.phoneNumber
                .validate({ it.isEmpty() }, formConfig.phoneNumberRequiredMessage())
                .also(errorReporter::setPhoneNumberError)
        val postalCode: Boolean = personalFormState.postalCode
                .validate({ b -> b.isEmpty() }, formConfig.addressRequiredMessage())
                .also(errorReporter::setPostalCodeError)
        // The house number must parse as an Int. "12" passes, while "12a", "" or values outside
        // the Int range fail.
        val houseNumber: Boolean = personalFormState.houseNumber
                .validate({ b -> b.toIntOrNull() == null }, formConfig.addressRequiredMessage())
                .also(errorReporter::setHouseNumberError)
        val city: Boolean = personalFormState.city
                .validate({ b -> b.isEmpty() }, formConfig.cityRequiredMessage())
                .also(errorReporter::setCityError)
        val streetName: Boolean = personalFormState.streetName
                .validate({ b -> b.isEmpty() }, formConfig.streetNameRequiredMessage())
                .also(errorReporter::setStreetNameError)
        val consent: Boolean = personalFormState.consent
                .validate({ b -> !b }, formConfig.consentRequiredMessage())
                .also(errorReporter::setConsentError)
        // Day, month and year are checked separately but share the date-of-birth message.
        val dayOfBirth: Boolean = personalFormState.dayOfBirth
                .validate({ b -> b.isEmpty() }, formConfig.dateOfBirthRequiredMessage())
                .also(errorReporter::setDayOfBirthError)
        val monthOfBirth: Boolean = personalFormState.monthOfBirth
                .validate({ b -> b.isEmpty() }, formConfig.dateOfBirthRequiredMessage())
                .also(errorReporter::setMonthOfBirthError)
        val yearOfBirth: Boolean = personalFormState.yearOfBirth
                .validate({ b -> b.isEmpty() }, formConfig.dateOfBirthRequiredMessage())
                .also(errorReporter::setYearOfBirthError)
        val isValid = !listOf(
                gender,
                firstname,
                lastname,
                email,
                phone,
                postalCode,
                houseNumber,
                city,
                streetName,
                consent,
                dayOfBirth,
                monthOfBirth,
                yearOfBirth
        ).contains(true)
        // The state is stored whether or not the form is valid.
        formViewModel.formState = personalFormState
        return isValid
    }
}
