package nl.ah.togo.data.onboarding.ibanverifcation.model

import com.google.gson.s.c_2

/**
 * The URL is nullable and stays null when the response lacks it.
 */
class IssuerAuthResponse {

    @c_2("issuer_authentication_url")
    var issuerAuthenticationUrl: String? = null
        private set
}
