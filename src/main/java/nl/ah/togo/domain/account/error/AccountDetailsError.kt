/*
 * Exception with a fixed message that carries one Boolean per account field, so a caller can
 * report details about each field.
 */
package nl.ah.togo.domain.account.error

class AccountDetailsError(
    val firstName: Boolean,
    val lastName: Boolean,
    val dateOfBirth: Boolean,
    val phoneNumber: Boolean,
    val email: Boolean,
    val postalCode: Boolean,
    val houseNumber: Boolean,
    val city: Boolean,
    val street: Boolean,
    val password: Boolean
) :
    Exception("There was an error in the provided account details")
