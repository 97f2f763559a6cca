/*
 * Gson model for the bank list. banks stays null when the key is absent, which the bank repository
 * treats as broken data.
 */
package nl.ah.togo.data.onboarding.ibanverifcation.model

import com.google.gson.annotations.SerializedName

class BanksResponse {

    @SerializedName("banks")
    var banks: List<BankDto>? = null
        private set

    class BankDto(
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String
    )
}
