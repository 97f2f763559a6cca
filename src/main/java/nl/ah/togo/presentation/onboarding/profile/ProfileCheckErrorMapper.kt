package nl.ah.togo.presentation.onboarding.profile

import nl.ah.togo.domain.account.error.AccountDetailsError
import nl.ah.togo.presentation.userinfoform.DetailsErrorCallback
import nl.ah.togo.presentation.userinfoform.FormErrorMessages
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.p.BaseFormState
import nl.ah.togo.presentation.userinfoform.model.UpdateUserFormViewModel

class ProfileCheckErrorMapper(
        private val formStateHolder: FormStateHolder,
        private val formConfig: FormErrorMessages
) : DetailsErrorCallback {
    override fun onDetailsError(e: AccountDetailsError, formState: BaseFormState) {
        // The cast throws ClassCastException when the holder's state is not an
        // UpdateUserFormViewModel.
        val state: UpdateUserFormViewModel = formStateHolder.formState as UpdateUserFormViewModel
        e.apply {
            // Every field is set. Fields the server did not flag receive a null message.
            state.firstName.showError(check(firstName, formConfig.firstNameInvalidMessage()))
            state.lastName.showError(check(lastName, formConfig.lastNameInvalidMessage()))
            // One dateOfBirth flag marks day, month and year together.
            state.dayOfBirth.showError(check(dateOfBirth, formConfig.dateOfBirthInvalidMessage()))
            state.monthOfBirth.showError(check(dateOfBirth, formConfig.dateOfBirthInvalidMessage()))
            state.yearOfBirth.showError(check(dateOfBirth, formConfig.dateOfBirthInvalidMessage()))
            state.phoneNumber.showError(check(phoneNumber, formConfig.phoneNumberInvalidMessage()))
            state.email.showError(check(email, formConfig.emailInvalidMessage()))
            state.postalCode.showError(check(postalCode, formConfig.addressInvalidMessage()))
            // Postal code and house number share the address message.
            state.houseNumber.showError(check(houseNumber, formConfig.addressInvalidMessage()))
            state.city.showError(check(city, formConfig.cityInvalidMessage()))
            state.streetName.showError(check(street, formConfig.streetNameInvalidMessage()))
        }
        // Written back so the holder carries the updated errors.
        formStateHolder.formState = state
    }

    /**
     * Turns a flag into its message, or null when the field is not flagged.
     */
    private fun check(isInvalid: Boolean, message: String): String? {
        return if (isInvalid) message else null
    }
}
