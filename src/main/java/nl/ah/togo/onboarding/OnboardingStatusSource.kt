/*
 * Reads the account status once and reduces it to its tap onboarding registration step, so callers
 * see only that step.
 */
package nl.ah.togo.onboarding

import io.reactivex.Single
import io.reactivex.functions.Function
import nl.ah.togo.d.account.model.RegistrationStep
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.loyalty.account.AccountStatusRepository

class OnboardingStatusSource(
    private val accountStatusRepository: AccountStatusRepository
) {

    fun fetchOnboardingStatus(): Single<RegistrationStep> = accountStatusRepository.getAccountStatus()
        .map(TapOnboardingStatusMapper)

    /**
     * A single object with no fields serves as the RxJava mapping function, so each map call
     * reuses it.
     */
    private object TapOnboardingStatusMapper : Function<AccountStatus, RegistrationStep> {
        override fun apply(t: nl.ah.togo.domain.account.status.model.AccountStatus) =
            t.tapOnboardingStatus
    }
}
