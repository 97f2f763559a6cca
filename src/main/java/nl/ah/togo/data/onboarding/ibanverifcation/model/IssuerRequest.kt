/*
 * Request body for starting verification. Gson writes the issuer id under the key issuer_id.
 */
package nl.ah.togo.data.onboarding.ibanverifcation.model

import com.google.gson.annotations.SerializedName

class IssuerRequest(
    @SerializedName("issuer_id")
    private val issuerId: String
)
