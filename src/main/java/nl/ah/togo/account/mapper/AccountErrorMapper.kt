package nl.ah.togo.account.mapper

import com.google.gson.Gson
import nl.ah.togo.data.account.network.model.ValidationError
import nl.ah.togo.data.account.network.model.ValidationErrorsResponse
import nl.ah.togo.domain.account.error.AccountDetailsError
import retrofit2.HttpException

/**
 * Turns a server validation failure into one error flag per field of the account details form.
 */
class AccountErrorMapper(private val gson: Gson) {

    fun toAccountDetailsError(e: HttpException): AccountDetailsError {
        val errorResponse = e.response()?.errorBody()?.string()
        val errors = gson.fromJson(errorResponse, ValidationErrorsResponse::class.java)

        // A flag is true when any validation error names that field. The strings must match the
        // server's field keys exactly; errors on other fields set no flag.
        return AccountDetailsError(
            hasFirstNameError = errors.validationErrors.containsField("firstName"),
            hasLastNameError = errors.validationErrors.containsField("lastName"),
            hasDateError = errors.validationErrors.containsField("dateOfBirth"),
            hasPhoneError = errors.validationErrors.containsField("mobilePhoneNumber"),
            hasEmailError = errors.validationErrors.containsField("email"),
            hasZipCodeError = errors.validationErrors.containsField("postalCode"),
            hasHouseNumberError = errors.validationErrors.containsField("houseNumber"),
            hasCityError = errors.validationErrors.containsField("city"),
            hasStreetError = errors.validationErrors.containsField("street"),
            hasPasswordError = errors.validationErrors.containsField("accountPassword")
        )
    }

    private fun List<ValidationError>.containsField(field: String) = this.any { it.field == field }
}
