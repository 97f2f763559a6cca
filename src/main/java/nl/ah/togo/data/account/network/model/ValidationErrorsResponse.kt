/*
 * Gson model wrapping a nullable list of ValidationError entries.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

class ValidationErrorsResponse(
    @SerializedName("validationErrors")
    val validationErrors: List<ValidationError>?
)
