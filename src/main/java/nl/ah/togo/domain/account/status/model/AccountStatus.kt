/*
 * Immutable snapshot of an account: its id, account state, card id, type and status, and
 * onboarding step. Every field except id is nullable.
 */
package nl.ah.togo.domain.account.status.model

import nl.ah.togo.d.account.model.RegistrationStep

data class AccountStatus(
    val id: Int,
    val status: AccountState?,
    val cardId: String?,
    val cardType: CardType?,
    val cardStatus: CardStatus?,
    val tapOnboardingStatus: RegistrationStep?
) {

    enum class AccountState {
        ONBOARDING,
        ACTIVE,
        BLACKLISTED,
    }

    enum class CardType {
        LOYALTY,
        TAP_TO_GO,
    }

    /**
     * AccountState and CardStatus both have ACTIVE and BLACKLISTED, but they are separate enum
     * types.
     */
    enum class CardStatus {
        ACTIVE,
        BLOCKED,
        BLACKLISTED,
        DEPRECATED,
    }

}
