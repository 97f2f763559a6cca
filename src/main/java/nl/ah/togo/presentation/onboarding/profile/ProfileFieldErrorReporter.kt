/*
 * Logs one analytics event for each form field found to be in error. Every event uses the same
 * category and action, with the field's name as the label. Each public setter passes a fixed field
 * name to reportFieldError. A false flag sends nothing, so callers can pass every field's
 * validation result without filtering it first.
 */
package nl.ah.togo.presentation.onboarding.profile

import nl.ah.togo.analytics.Tracker

class ProfileFieldErrorReporter(private val analytics: Tracker) {
    /**
     * Example: setEmailError(true) sends label "email", while setEmailError(false) does nothing.
     * Calling with true twice sends two identical events, because there is no deduplication.
     */
    private fun reportFieldError(field: String, hasError: Boolean) {
        if (hasError) analytics.trackEvent(
                category = "Empty error field create account",
                action = "empty-error-field",
                label = field
        )
    }

    fun setCityError(hasError: Boolean) {
        reportFieldError("city", hasError)
    }

    fun setConsentError(hasError: Boolean) {
        reportFieldError("consent", hasError)
    }

    /**
     * The birth date is reported under three separate labels: dayOfBirth, monthOfBirth and
     * yearOfBirth.
     */
    fun setDayOfBirthError(hasError: Boolean) {
        reportFieldError("dayOfBirth", hasError)
    }

    fun setEmailError(hasError: Boolean) {
        reportFieldError("email", hasError)
    }

    fun setFirstNameError(hasError: Boolean) {
        reportFieldError("firstName", hasError)
    }

    fun setGenderError(hasError: Boolean) {
        reportFieldError("gender", hasError)
    }

    fun setHouseNumberError(hasError: Boolean) {
        reportFieldError("houseNumber", hasError)
    }

    fun setLastNameError(hasError: Boolean) {
        reportFieldError("lastName", hasError)
    }

    fun setMonthOfBirthError(hasError: Boolean) {
        reportFieldError("monthOfBirth", hasError)
    }

    fun setPasswordError(hasError: Boolean) {
        reportFieldError("password", hasError)
    }

    fun setPhoneNumberError(hasError: Boolean) {
        reportFieldError("phoneNumber", hasError)
    }

    fun setPostalCodeError(hasError: Boolean) {
        reportFieldError("postalCode", hasError)
    }

    fun setStreetNameError(hasError: Boolean) {
        reportFieldError("streetName", hasError)
    }

    fun setYearOfBirthError(hasError: Boolean) {
        reportFieldError("yearOfBirth", hasError)
    }
}
