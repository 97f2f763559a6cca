/*
 * Holds a full account record as read from the repository; every field is nullable, so callers
 * must handle any missing value.
 */
package nl.ah.togo.d.account.model

import nl.ah.togo.domain.onboarding.model.Gender
import org.joda.time.DateTime

data class AccountDetails(
    val id: String?,
    val gender: Gender?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: DateTime?,
    val phoneNumber: String?,
    val email: String?,
    val postalCode: String?,
    val houseNumber: Int?,
    val houseNumberAddition: String?,
    val street: String?,
    val city: String?
)
