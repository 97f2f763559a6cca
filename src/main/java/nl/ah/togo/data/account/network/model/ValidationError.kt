/*
 * Gson model naming the field that a validation error refers to.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

class ValidationError(
    @SerializedName("field")
    val field: String?
)
