/*
 * Describes a partial account change in which every field defaults to null, so callers set only
 * what they change, as UpdatePhoneNumber does through copy.
 */
package nl.ah.togo.d.account.model

import nl.ah.togo.domain.onboarding.model.Gender
import org.joda.time.DateTime

data class AccountDetailsUpdate(
    val phoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: Gender? = null,
    val dateOfBirth: DateTime? = null,
    val postalCode: String? = null,
    val houseNumber: Int? = null,
    val houseNumberAddition: String? = null,
    val street: String? = null,
    val city: String? = null
)
