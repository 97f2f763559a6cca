/*
 * Gson body for creating an account. It carries first name, last name, password and a contact
 * object holding the email, each written under the JSON key named in the companion object.
 */
package nl.ah.togo.data.account.network.request

import com.google.gson.annotations.SerializedName

data class CreateAccountRequest(
    @SerializedName(KEY_FIRST_NAME)
    private val firstName: String?,
    @SerializedName(KEY_LAST_NAME)
    private val lastName: String?,
    @SerializedName(KEY_CONTACT)
    private val contact: Contact?,
    @SerializedName(KEY_ACCOUNT_PASSWORD)
    private val password: String?
) {
    /**
     * Puts the email one level down, giving JSON such as {"contact":{"email":"..."}} rather than a
     * top-level email field.
     */
    data class Contact(
        @SerializedName(KEY_CONTACT_EMAIL)
        private val email: String?
    )

    companion object {
        internal const val KEY_FIRST_NAME = "firstName"
        internal const val KEY_LAST_NAME = "lastName"
        internal const val KEY_CONTACT = "contact"
        internal const val KEY_ACCOUNT_PASSWORD = "accountPassword"
        internal const val KEY_CONTACT_EMAIL = "email"
    }
}
