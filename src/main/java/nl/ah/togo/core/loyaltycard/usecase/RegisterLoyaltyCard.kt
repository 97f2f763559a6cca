package nl.ah.togo.core.loyaltycard.usecase

import io.reactivex.Completable
import nl.ah.togo.data.account.network.AccountUpdateService

/**
 * Registers a loyalty card for the logged-in account.
 */
class RegisterLoyaltyCard(private val accountUpdateService: AccountUpdateService) {

    operator fun invoke(): Completable = accountUpdateService.registerLoyaltyCard()
}
