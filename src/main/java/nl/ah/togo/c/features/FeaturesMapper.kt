package nl.ah.togo.c.features

import nl.ah.togo.data.account.status.network.response.AccountStatusResponse
import nl.ah.togo.features.model.AppFeatures

/**
 * Maps a [AccountStatusResponse] into a [AppFeatures]
 */
object FeaturesMapper {
    /**
     * All four fields must match exactly, case-sensitive; any other value, including null,
     * disables tap-to-go.
     */
    private fun isTapToGoEnabled(accountStatusResponse: AccountStatusResponse): Boolean {
        return accountStatusResponse.cardType == "tap-to-go" &&
                accountStatusResponse.ibanVerificationStatus == "success" &&
                accountStatusResponse.phoneVerificationStatus == "success" &&
                accountStatusResponse.cardCouplingStatus == "success"
    }

    fun mapAccountStatusToAppFeatures(accountStatusResponse: AccountStatusResponse): AppFeatures {
        // An onboarded tap-to-go account has both: the tap-to-go screens and the NFC payment token.
        return isTapToGoEnabled(accountStatusResponse).let { AppFeatures(it, it) }
    }
}
