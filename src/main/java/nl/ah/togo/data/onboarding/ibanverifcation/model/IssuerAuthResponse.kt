/*
 * Gson model holding the issuer authentication URL. It is read from issuer_authentication_url and
 * stays null when absent.
 */
package nl.ah.togo.data.onboarding.ibanverifcation.model

import com.google.gson.annotations.SerializedName

class IssuerAuthResponse {

    @SerializedName("issuer_authentication_url")
    var issuerAuthenticationUrl: String? = null
        private set
}
