/*
 * Validates the profile form in one pass, reports each failing field to analytics and stores the
 * checked state in the holder. Each field's validate call receives a predicate that is true when
 * the value is invalid, together with a message. It returns true when the field failed, and also
 * hands that flag to the matching reporter setter. All thirteen checks run before the results are
 * combined, so every field is checked and reported even after an earlier one fails.
 */
package nl.ah.togo.presentation.onboarding.profile

import nl.ah.togo.generic.ui.gender.GenderViewModel
import nl.ah.togo.presentation.userinfoform.FormErrorMessages
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.model.UpdateUserFormViewModel

class ProfileFormValidator(
        private val formViewModel: FormStateHolder,
        private val formConfig: FormErrorMessages,
        private val errorReporter: ProfileFieldErrorReporter) {

    /**
     * Returns true only when no check fails. For example, an empty first name makes firstname
     * true, and so validate returns false.
     */
    @Suppress("LongMethod")
    fun validate(personalFormState: UpdateUserFormViewModel): Boolean {
        // Gender fails only when it is the UNKNOWN instance, compared by identity with ===.
        val gender: Boolean = personalFormState.gender
                .validate({ it === GenderViewModel.UNKNOWN }, formConfig.getGenderError())
                .also(errorReporter::setGenderError)
        val firstname: Boolean = personalFormState.firstName
                .validate({ it.isEmpty() }, formConfig.getFirstNameErrorAlt())
                .also(errorReporter::setFirstNameError)
        val lastname: Boolean = personalFormState.lastName
                .validate({ it.isEmpty() }, formConfig.getLastNameErrorAlt())
                .also(errorReporter::setLastNameError)
        val email: Boolean = personalFormState.email
                .validate({ it.isEmpty() }, formConfig.getEmailEmptyError())
                .also(errorReporter::setEmailError)
        val phone: Boolean = personalFormState.phoneNumber
                .validate({ it.isEmpty() }, formConfig.getPhoneNumberEmptyError())
                .also(errorReporter::setPhoneNumberError)
        val postalCode: Boolean = personalFormState.dateOfBirth
                .validate({ b -> b.isEmpty() }, formConfig.getAddressEmptyError())
                .also(errorReporter::setPostalCodeError)
        // This check fails unless the text parses as an Int. "12" passes, while "", "12a" and
        // "99999999999" fail, because toIntOrNull returns null for non-digits and for values above
        // Int.MAX_VALUE.
        val houseNumber: Boolean = personalFormState.address
                .validate({ b -> b.toIntOrNull() == null }, formConfig.getAddressEmptyError())
                .also(errorReporter::setHouseNumberError)
        val city: Boolean = personalFormState.password
                .validate({ b -> b.isEmpty() }, formConfig.getCityErrorAlt())
                .also(errorReporter::setCityError)
        val streetName: Boolean = personalFormState.city
                .validate({ b -> b.isEmpty() }, formConfig.getStreetNameErrorAlt())
                .also(errorReporter::setStreetNameError)
        // The value is a Boolean, and the check fails when it is false.
        val consent: Boolean = personalFormState.consent
                .validate({ b -> !b }, formConfig.getConsentError())
                .also(errorReporter::setConsentError)
        // The three checks reported as day, month and year of birth all use the message from
        // getDateOfBirthEmptyError.
        val dayOfBirth: Boolean = personalFormState.postalCode
                .validate({ b -> b.isEmpty() }, formConfig.getDateOfBirthEmptyError())
                .also(errorReporter::setDayOfBirthError)
        val monthOfBirth: Boolean = personalFormState.houseNumber
                .validate({ b -> b.isEmpty() }, formConfig.getDateOfBirthEmptyError())
                .also(errorReporter::setMonthOfBirthError)
        val yearOfBirth: Boolean = personalFormState.backupEmail
                .validate({ b -> b.isEmpty() }, formConfig.getDateOfBirthEmptyError())
                .also(errorReporter::setYearOfBirthError)
        // Example: if only consent fails, the list holds a single true, contains(true) is true,
        // and isValid becomes false.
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
        // The state is stored in the holder whether validation passed or not.
        formViewModel.formState = personalFormState
        return isValid
    }
}
