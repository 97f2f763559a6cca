/*
 * Converts between network and domain account models: a CustomerResponse becomes AccountDetails,
 * and registration or update details become create and update request bodies. Missing response
 * strings become empty strings, dates use the yyyy-MM-dd pattern in both directions, and gender
 * travels as the lowercase strings male and female.
 */
package nl.ah.togo.account.mapper

import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.d.account.model.AccountRegistrationDetails
import nl.ah.togo.data.account.network.model.CustomerResponse
import nl.ah.togo.data.account.network.request.CreateAccountRequest
import nl.ah.togo.data.account.network.request.UpdateAccountRequest
import nl.ah.togo.domain.onboarding.model.Gender
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AccountMapper {

    fun toProfile(response: CustomerResponse): AccountDetails {
        val address = response.address
        val name = response.name
        // When a middle name is present it is put before the last name with a space, so middle
        // name van and last name Dam give van Dam; houseNumber is the only address value left
        // nullable.
        return AccountDetails(
            id = response.id,
            gender = parseGender(response.gender),
            firstName = name?.firstName.orEmpty(),
            lastName = "${name?.middleName.join(" ")}${name?.lastName.orEmpty()}",
            dateOfBirth = parseBirthDate(response.dateOfBirth),
            phoneNumber = response.phoneNumber.orEmpty(),
            email = response.emailAddress.orEmpty(),
            postalCode = address?.postalCode.orEmpty(),
            houseNumber = address?.houseNumberNumeric,
            houseNumberAddition = address?.houseNumberExtra.orEmpty(),
            street = address?.street.orEmpty(),
            city = address?.city.orEmpty()
        )
    }

    fun toContactRequest(details: AccountRegistrationDetails): CreateAccountRequest {
        return CreateAccountRequest(
            firstName = details.firstName,
            lastName = details.lastName,
            contact = CreateAccountRequest.Contact(details.email),
            password = details.password
        )
    }

    fun toRegistrationRequest(details: AccountDetailsUpdate): UpdateAccountRequest {
        // The address is sent as null when none of its five fields are set.
        val address = details.toAddressOrNull()
        val contact = UpdateAccountRequest.Contact(address, details.phoneNumber)
        // A null gender or date of birth stays null in the request, and a date is sent in
        // yyyy-MM-dd form.
        return UpdateAccountRequest(
            firstName = details.firstName,
            lastName = details.lastName,
            gender = details.gender.genderToStringOrNull(),
            dateOfBirth = details.dateOfBirth?.toString("yyyy-MM-dd"),
            contact = contact
        )
    }

    private fun AccountDetailsUpdate.toAddressOrNull(): UpdateAccountRequest.Address? {
        val values = listOf(city, street, postalCode, houseNumber, houseNumberAddition)
        // A single non-null field is enough to send an address, with the remaining fields sent as
        // null.
        return if (values.any { it != null }) {
            UpdateAccountRequest.Address(
                street = street,
                houseNumber = houseNumber,
                houseNumberAddition = houseNumberAddition,
                postalCode = postalCode,
                city = city
            )
        } else {
            null
        }
    }

    /**
     * Any value other than female, including unknown strings, maps to MALE; only null gives null.
     */
    private fun parseGender(gender: String?): Gender? =
        gender?.let { if (it == "female") Gender.FEMALE else Gender.MALE }

    // Returns the value followed by the delimiter, or an empty string when there is no value
    private fun String?.join(delim: String): String {
        val text = this
        return when {
            text.isNullOrEmpty() -> ""
            else -> text + delim
        }
    }

    /**
     * Parsing throws when the string does not match yyyy-MM-dd, and the result is moved to the
     * start of that day.
     */
    private fun parseBirthDate(date: String?): DateTime? =
        date?.let { DateTime.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd")).withTimeAtStartOfDay() }

    private fun Gender?.genderToStringOrNull(): String? = this?.genderToString()

    /**
     * Every gender other than MALE is sent as female.
     */
    private fun Gender.genderToString(): String = if (this == Gender.MALE) "male" else "female"
}
