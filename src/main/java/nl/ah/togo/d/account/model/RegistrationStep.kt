/*
 * Names the registration stages, from REGISTER through to COMPLETED.
 */
package nl.ah.togo.d.account.model

enum class RegistrationStep {
    REGISTER, VERIFY_PHONE_NUMBER, VERIFY_IBAN, COMPLETED
}
