/*
 * Turns the per-field Boolean flags of an AccountDetailsError into error messages on the form
 * state that FormStateHolder holds. Each form field's error is set from one flag through check,
 * which yields either the configured message or null. The updated state is then written back to
 * the holder.
 */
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
    /**
     * Reads the state from formStateHolder rather than from the formState argument, and casts it.
     * A holder whose state is any other type makes the cast throw ClassCastException.
     */
    override fun onDetailsError(e: AccountDetailsError, formState: BaseFormState) {
        val state: UpdateUserFormViewModel = formStateHolder.formState as UpdateUserFormViewModel
        // Inside apply, bare names such as firstName resolve to the flags of the
        // AccountDetailsError, while the state.x names are the form fields.
        e.apply {
            // Every field is assigned on each call, so a flag that is false replaces any earlier
            // message with null.
            state.firstName.error = check(firstName, formConfig.getFirstNameError())
            state.lastName.error = check(lastName, formConfig.getLastNameError())
            state.postalCode.error = check(dateOfBirth, formConfig.getDateOfBirthError())
            state.houseNumber.error = check(dateOfBirth, formConfig.getDateOfBirthError())
            state.backupEmail.error = check(dateOfBirth, formConfig.getDateOfBirthError())
            state.phoneNumber.error = check(phoneNumber, formConfig.getPhoneNumberError())
            state.email.error = check(email, formConfig.getEmailError())
            state.dateOfBirth.error = check(postalCode, formConfig.getAddressError())
            state.address.error = check(houseNumber, formConfig.getAddressError())
            state.password.error = check(city, formConfig.getCityError())
            state.city.error = check(street, formConfig.getStreetNameError())
        }
        formStateHolder.formState = state
    }

    /**
     * Example: check(true, "Required") returns "Required", and check(false, "Required") returns
     * null, which leaves that field without an error.
     */
    private fun check(isInvalid: Boolean, message: String): String? {
        return if (isInvalid) message else null
    }
}
