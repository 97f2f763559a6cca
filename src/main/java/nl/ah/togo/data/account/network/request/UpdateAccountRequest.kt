/*
 * Gson body for updating account details. Every field, including the nested Contact and Address
 * objects, defaults to null, so a caller names only the fields it sets. The one non-null default
 * is the address country. JSON keys are private constants in the companion, so only this class and
 * its nested types use them.
 */
package nl.ah.togo.data.account.network.request

import com.google.gson.annotations.SerializedName

data class UpdateAccountRequest(
    @SerializedName(KEY_FIRST_NAME)
    private val firstName: String? = null,
    @SerializedName(KEY_LAST_NAME)
    private val lastName: String? = null,
    @SerializedName(KEY_MIDDLE_NAME)
    private val middleName: String? = null,
    @SerializedName(KEY_GENDER)
    private val gender: String? = null,
    @SerializedName(KEY_DATE_OF_BIRTH)
    private val dateOfBirth: String? = null,
    @SerializedName(KEY_CONTACT)
    private val contact: Contact? = null
) {

    /**
     * Groups the address and mobile number under "contact", giving
     * {"contact":{"address":{...},"mobilePhoneNumber":"..."}}.
     */
    data class Contact(
        @SerializedName(KEY_CONTACT_ADDRESS)
        private val address: Address? = null,
        @SerializedName(KEY_CONTACT_MOBILE_PHONE_NUMBER)
        private val mobilePhoneNumber: String? = null
    )

    /**
     * The house number is an Int while its addition is a String, so an address like 12A is passed
     * as houseNumber 12 and houseNumberAddition "A".
     */
    data class Address(
        @SerializedName(KEY_ADDRESS_STREET)
        private val street: String? = null,
        @SerializedName(KEY_ADDRESS_HOUSE_NUMBER)
        private val houseNumber: Int? = null,
        @SerializedName(KEY_ADDRESS_HOUSE_NUMBER_ADDITION)
        private val houseNumberAddition: String? = null,
        @SerializedName(KEY_ADDRESS_POSTAL_CODE)
        private val postalCode: String? = null,
        @SerializedName(KEY_ADDRESS_CITY)
        private val city: String? = null,
        @SerializedName(KEY_ADDRESS_COUNTRY)
        private val country: String? = COUNTRY_NLD
    )

    companion object {
        private const val KEY_FIRST_NAME = "firstName"
        private const val KEY_LAST_NAME = "lastName"
        private const val KEY_MIDDLE_NAME = "middleName"
        private const val KEY_GENDER = "gender"
        private const val KEY_DATE_OF_BIRTH = "dateOfBirth"

        private const val KEY_CONTACT = "contact"

        private const val KEY_CONTACT_ADDRESS = "address"
        private const val KEY_CONTACT_MOBILE_PHONE_NUMBER = "mobilePhoneNumber"

        private const val KEY_ADDRESS_STREET = "street"
        private const val KEY_ADDRESS_HOUSE_NUMBER = "houseNumber"
        private const val KEY_ADDRESS_HOUSE_NUMBER_ADDITION = "houseNumberAddition"
        private const val KEY_ADDRESS_POSTAL_CODE = "postalCode"
        private const val KEY_ADDRESS_CITY = "city"
        private const val KEY_ADDRESS_COUNTRY = "country"

        private const val COUNTRY_NLD = "NLD"
    }
}
