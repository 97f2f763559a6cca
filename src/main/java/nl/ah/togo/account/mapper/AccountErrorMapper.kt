/*
 * Turns a failed HTTP response into an AccountDetailsError by reading the error body as JSON with
 * Gson and flagging each form field the server reported as invalid. Server field names are matched
 * as exact strings, and mobilePhoneNumber and accountPassword set the phone number and password
 * flags.
 */
package nl.ah.togo.account.mapper

import com.google.gson.Gson
import nl.ah.togo.data.account.network.model.ValidationError
import nl.ah.togo.data.account.network.model.ValidationErrorsResponse
import nl.ah.togo.domain.account.error.AccountDetailsError
import retrofit2.HttpException

class AccountErrorMapper(private val gson: Gson) {

    fun toAccountDetailsError(e: HttpException): AccountDetailsError {
        val errorResponse = e.response()?.errorBody()?.string()
        // A null or empty body makes Gson return null, so every flag ends up false.
        val errors = gson.fromJson(errorResponse, ValidationErrorsResponse::class.java)

        return AccountDetailsError(
            firstName = errors?.validationErrors.containsField("firstName"),
            lastName = errors?.validationErrors.containsField("lastName"),
            dateOfBirth = errors?.validationErrors.containsField("dateOfBirth"),
            phoneNumber = errors?.validationErrors.containsField("mobilePhoneNumber"),
            email = errors?.validationErrors.containsField("email"),
            postalCode = errors?.validationErrors.containsField("postalCode"),
            houseNumber = errors?.validationErrors.containsField("houseNumber"),
            city = errors?.validationErrors.containsField("city"),
            street = errors?.validationErrors.containsField("street"),
            password = errors?.validationErrors.containsField("accountPassword")
        )
    }

    /**
     * A null list counts as empty, so that field is not flagged.
     */
    private fun List<ValidationError>?.containsField(field: String) = this.orEmpty().any { it.field == field }
}
