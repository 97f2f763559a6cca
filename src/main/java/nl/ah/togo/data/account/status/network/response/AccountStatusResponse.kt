/*
 * Gson data class that combines account, card and verification states in one response; each status
 * arrives as a raw nullable string, and accountId reads 0 if the JSON omits it.
 */
package nl.ah.togo.data.account.status.network.response

import com.google.gson.annotations.SerializedName

data class AccountStatusResponse(
    @SerializedName("accountId")
    val accountId: Int,
    @SerializedName("accountStatus")
    val accountStatus: String?,
    @SerializedName("cardId")
    val cardId: String?,
    @SerializedName("cardType")
    val cardType: String?,
    @SerializedName("cardStatus")
    val cardStatus: String?,
    @SerializedName("cardCouplingStatus")
    val cardCouplingStatus: String?,
    @SerializedName("ibanVerificationStatus")
    val ibanVerificationStatus: String?,
    @SerializedName("phoneVerificationStatus")
    val phoneVerificationStatus: String?
)
