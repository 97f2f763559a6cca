/*
 * Maps an account status response to the domain AccountStatus, translating each status string into
 * its enum and deriving the registration step from the verification statuses.
 */
package nl.ah.togo.accountstatus

import nl.ah.togo.d.account.model.RegistrationStep
import nl.ah.togo.data.account.status.network.response.AccountStatusResponse
import nl.ah.togo.domain.account.status.model.AccountStatus

object CardStatusMapper {
    fun mapToAccountStatus(accountStatus: AccountStatusResponse): AccountStatus =
        AccountStatus(
            id = accountStatus.accountId,
            status = parseAccountState(accountStatus.accountStatus),
            cardId = accountStatus.cardId,
            cardType = parseProgramType(accountStatus.cardType),
            cardStatus = parseAccessLevel(accountStatus.cardStatus),
            tapOnboardingStatus = accountStatus.toOnboardingStep()
        )

    /**
     * Unlike the card parsers, an unknown or null account state throws, which makes the mapping in
     * getAccountStatus fail.
     */
    private fun parseAccountState(state: String?): AccountStatus.AccountState {
        return when (state) {
            "active" -> AccountStatus.AccountState.ACTIVE
            "blacklisted" -> AccountStatus.AccountState.BLACKLISTED
            "onboarding" -> AccountStatus.AccountState.ONBOARDING
            else -> throw UnsupportedOperationException("$state not supported as account status")
        }
    }

    private fun AccountStatusResponse.toOnboardingStep(): RegistrationStep {
        // The checks run from the last step backwards, so the furthest successful verification
        // wins; for example, phone success with IBAN still pending gives VERIFY_IBAN. Card
        // coupling only counts for tap-to-go cards, and everything else falls back to REGISTER.
        return when {
            ibanVerificationStatus == "success" -> RegistrationStep.COMPLETED
            phoneVerificationStatus == "success" -> RegistrationStep.VERIFY_IBAN
            cardCouplingStatus == "success" && cardType == "tap-to-go" -> RegistrationStep.VERIFY_PHONE_NUMBER
            else -> RegistrationStep.REGISTER
        }
    }

    // Unknown or missing card types fall back to loyalty
    private fun parseProgramType(program: String?): AccountStatus.CardType {
        return when (program) {
            "tap-to-go" -> AccountStatus.CardType.TAP_TO_GO
            "loyalty" -> AccountStatus.CardType.LOYALTY
            else -> AccountStatus.CardType.LOYALTY
        }
    }

    /**
     * Null and unknown values map to ACTIVE, the same as active and unblocked.
     */
    fun parseAccessLevel(access: String?): AccountStatus.CardStatus = when (access) {
        "active", "unblocked" -> AccountStatus.CardStatus.ACTIVE
        "blocked" -> AccountStatus.CardStatus.BLOCKED
        "deprecated" -> AccountStatus.CardStatus.DEPRECATED
        "blacklisted" -> AccountStatus.CardStatus.BLACKLISTED
        else -> AccountStatus.CardStatus.ACTIVE
    }
}
