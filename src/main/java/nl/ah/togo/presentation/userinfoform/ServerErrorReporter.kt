/*
 * Turns a server-side field error into analytics events. reportFieldErrors checks the boolean
 * flags of an AccountDetailsError in a fixed order. It sends one tracker event for each flag that
 * is set, all under the same category and action, with the field label as the third value.
 */
package nl.ah.togo.presentation.userinfoform

import nl.ah.togo.analytics.Tracker
import nl.ah.togo.domain.account.error.AccountDetailsError

class ServerErrorReporter(private val errorReporter: Tracker) {

    private fun reportServerError(errorId: String) {
        errorReporter.trackEvent(
            ERROR_CATEGORY,
            ERROR_ACTION_CREATE_ACCOUNT,
            errorId
        )
    }

    /**
     * An error with no flags set sends nothing. One with firstName and email set sends two events,
     * "firstName" then "email", in the order of the checks below.
     */
    fun reportFieldErrors(error: AccountDetailsError) {
        if (error.firstName) reportServerError(FIELD_FIRST_NAME)
        if (error.lastName) reportServerError(FIELD_LAST_NAME)
        if (error.dateOfBirth) reportServerError(FIELD_DATE_OF_BIRTH)
        if (error.phoneNumber) reportServerError(FIELD_PHONE_NUMBER)
        if (error.email) reportServerError(FIELD_EMAIL)
        if (error.postalCode) reportServerError(FIELD_POSTAL_CODE)
        if (error.houseNumber) reportServerError(FIELD_HOUSE_NUMBER)
        if (error.city) reportServerError(FIELD_CITY)
        if (error.street) reportServerError(FIELD_STREET)
        if (error.password) reportServerError(FIELD_PASSWORD)
    }

    companion object {
        /**
         * Category and action hold the same text, so events differ only by their field label.
         */
        private const val ERROR_CATEGORY = "Server error field create account"
        private const val ERROR_ACTION_CREATE_ACCOUNT = "Server error field create account"
        private const val FIELD_FIRST_NAME = "firstName"
        private const val FIELD_LAST_NAME = "lastName"
        private const val FIELD_DATE_OF_BIRTH = "dateOfBirth"
        private const val FIELD_PHONE_NUMBER = "phoneNumber"
        private const val FIELD_EMAIL = "email"
        private const val FIELD_POSTAL_CODE = "postalCode"
        private const val FIELD_HOUSE_NUMBER = "houseNumber"
        private const val FIELD_CITY = "city"
        /**
         * The label for the street flag is "streetName", not the property name.
         */
        private const val FIELD_STREET = "streetName"
        private const val FIELD_PASSWORD = "password"
    }
}
