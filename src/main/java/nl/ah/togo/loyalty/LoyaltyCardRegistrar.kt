/*
 * Makes sure a loyalty card is registered by reading the account status. It registers a card, then
 * re-reads the status, when a loyalty account has no card id or when the read fails with
 * NoCardRegisteredException. Only completion or an error is returned.
 */
package nl.ah.togo.loyalty

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.loyalty.account.AccountStatusRepository
import nl.ah.togo.core.loyaltycard.usecase.RegisterLoyaltyCard
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.domain.account.status.model.NoCardRegisteredException

class LoyaltyCardRegistrar constructor(
        private val accountStatusRepository: AccountStatusRepository,
        private val registerLoyaltyCard: RegisterLoyaltyCard) {

    fun registerLoyaltyCardIfNeeded(): Completable {
        return accountStatusRepository.getAccountStatus()
                .flatMap(this::registerLoyaltyCardIfCardIdInvalid)
                .onErrorResumeNext(this::registerLoyaltyCardIfNoCardRegistered)
                .ignoreElement()
    }

    private fun registerLoyaltyCardIfCardIdInvalid(accountStatus: AccountStatus): Single<AccountStatus> {
        if (accountStatus.cardId == null && accountStatus.cardType == AccountStatus.CardType.LOYALTY) {
            return registerLoyaltyCard()
                    .andThen(accountStatusRepository.getAccountStatus())
        }
        // Any other status, for example a non-LOYALTY card with a null id, passes through without
        // registering.
        return Single.just(accountStatus)
    }

    private fun registerLoyaltyCardIfNoCardRegistered(throwable: Throwable): Single<AccountStatus> {
        return if (throwable is NoCardRegisteredException) {
            registerLoyaltyCard()
                    .andThen(accountStatusRepository.getAccountStatus())
        } else {
            Single.error(throwable)
        }
    }
}
