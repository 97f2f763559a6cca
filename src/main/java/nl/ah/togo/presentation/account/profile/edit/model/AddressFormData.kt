package nl.ah.togo.presentation.account.profile.edit.model

/**
 * The address fields of the edit address form, as typed.
 */
data class AddressFormData(
    val postalCode: String,
    val houseNumber: String,
    val houseNumberAddition: String,
    val street: String,
    val city: String
)
