/*
 * Gson model for a response carrying one nullable bank account number.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

data class AccountBankResponse(
    @SerializedName("bankAccountNumber")
    val bankAccountNumber: String?
)
