package nl.ah.togo.onboarding

import d.a.q
import d.a.x.i_2
import nl.ah.togo.d.account.model.RegistrationStep
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.loyalty.account.AccountStatusRepository

class OnboardingStatusSource(
    private val accountStatusRepository: AccountStatusRepository
) {

    fun fetchOnboardingStatus(): q<RegistrationStep> = accountStatusRepository.getAccountStatus()
        .map(TapOnboardingStatusMapper)

    /**
     * Stateless object, so the single instance is shared across every fetchOnboardingStatus call.
     */
    private object TapOnboardingStatusMapper : i_2<AccountStatus, RegistrationStep> {
        // Passes the account status's tapOnboardingStatus through unchanged, with no default or
        // fallback.
        override fun a(t: nl.ah.togo.domain.account.status.model.AccountStatus) =
            t.tapOnboardingStatus
    }
}
