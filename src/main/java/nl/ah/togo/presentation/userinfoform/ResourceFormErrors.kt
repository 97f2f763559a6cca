/*
 * Supplies the onboarding form's validation messages by looking up string resources through the
 * given Android Context. Each getter calls getString on every call, so the text follows the
 * Context's current configuration and is not cached.
 */
package nl.ah.togo.presentation.userinfoform

import android.content.Context
import nl.ah.togo.R

/**
 * Callers that depend only on FormErrorMessages get text backed by resources without needing a
 * Context themselves.
 */
class ResourceFormErrors(private val context: Context): FormErrorMessages {

    override fun getFirstNameError(): String =  context.getString(R.string.onboarding_step_form_first_name_error)

    /**
     * Resolves the same resource as getFirstNameError, so both variants yield identical text; the
     * last name, street name and city Alt getters behave the same way.
     */
    override fun getFirstNameErrorAlt(): String = context.getString(R.string.onboarding_step_form_first_name_error)

    override fun getLastNameError(): String = context.getString(R.string.onboarding_step_form_last_name_error)

    override fun getLastNameErrorAlt(): String = context.getString(R.string.onboarding_step_form_last_name_error)

    override fun getEmailError(): String = context.getString(R.string.onboarding_step_form_email_error)

    override fun getEmailInUseError(): String = context.getString(R.string.onboarding_step_form_email_in_use_error)

    /**
     * Kept apart from getEmailError so that an empty field and a malformed value can show
     * different messages; password, date of birth, address and phone number split the same way.
     */
    override fun getEmailEmptyError(): String = context.getString(R.string.onboarding_step_form_email_empty_error)

    override fun getPasswordError(): String = context.getString(R.string.onboarding_step_form_password_error)

    override fun getPasswordEmptyError(): String = context.getString(R.string.onboarding_step_form_password_empty_error)

    override fun getConsentError(): String = context.getString(R.string.onboarding_step_form_consent_error)

    override fun getGenderError(): String = context.getString(R.string.onboarding_step_form_gender_error)

    override fun getPhoneNumberError(): String = context.getString(R.string.onboarding_step_form_phone_number_error)

    override fun getDateOfBirthError(): String = context.getString(R.string.onboarding_step_form_date_of_birth_error)

    override fun getDateOfBirthEmptyError(): String = context.getString(R.string.onboarding_step_form_date_of_birth_empty_error)

    override fun getAddressError(): String = context.getString(R.string.onboarding_step_form_address_error)

    override fun getAddressEmptyError(): String = context.getString(R.string.onboarding_step_form_address_empty_error)

    override fun getPhoneNumberEmptyError(): String = context.getString(R.string.onboarding_step_form_phone_number_empty_error)

    override fun getStreetNameError(): String = context.getString(R.string.onboarding_step_form_street_name_error)

    override fun getStreetNameErrorAlt(): String = context.getString(R.string.onboarding_step_form_street_name_error)

    override fun getCityError(): String = context.getString(R.string.onboarding_step_form_city_error)

    override fun getCityErrorAlt(): String = context.getString(R.string.onboarding_step_form_city_error)

}
