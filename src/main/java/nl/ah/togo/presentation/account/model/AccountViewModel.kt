/*
 * Nullable account fields for the details screen, with the birth date split into three parts.
 */
package nl.ah.togo.presentation.account.model

data class AccountViewModel(
    val name: String?,
    val dayOfBirth: String?,
    val monthOfBirth: String?,
    val yearOfBirth: String?,
    val phoneNumber: String?,
    val email: String?,
    val address: String?
)
