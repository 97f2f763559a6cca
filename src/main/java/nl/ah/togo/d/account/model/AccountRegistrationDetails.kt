/*
 * Carries the nullable name, email and password used for registration.
 */
package nl.ah.togo.d.account.model

data class AccountRegistrationDetails(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val password: String?
)
