package nl.ah.togo.data.onboarding.ibanverifcation.model

import com.google.gson.s.c_2

/**
 * The body holds only the issuer id. The field is private, so nothing reads it back.
 */
class IssuerRequest(
    @c_2("issuer_id")
    private val issuerId: String
)
