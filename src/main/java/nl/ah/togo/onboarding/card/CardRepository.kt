/*
 * Registers or clears the user's card through the account update service. After each success it
 * clears the account details cache, and it tracks each failure. registerTap also turns HTTP 400
 * and 409 replies into domain exceptions, while clearTap passes errors through unchanged.
 */
package nl.ah.togo.onboarding.card

import io.reactivex.Completable
import nl.ah.togo.domain.card.tap.repository.TapRegistrationApi
import nl.ah.togo.data.account.network.AccountUpdateService
import nl.ah.togo.data.account.network.request.TapRegisterCardRequest
import nl.ah.togo.account.details.AccountDetailsRepositoryImpl
import nl.ah.togo.domain.onboarding.model.CardInUseException
import nl.ah.togo.domain.onboarding.model.CardInvalidException
import retrofit2.HttpException

class CardRepository(
    private val accountUpdateService: AccountUpdateService,
    private val logger: AccountDetailsRepositoryImpl,
    private val errorHandler: CardErrorHandler
) : TapRegistrationApi {
    override fun clearTap(): Completable {
        return accountUpdateService.registerLoyaltyCard()
            .doOnComplete { logger.clearCache() }
            .doOnError { errorHandler.trackRegisterCardError(it) }
    }

    override fun registerTap(cardId: String): Completable {
        return accountUpdateService.registerTapCard(TapRegisterCardRequest(cardId))
            .doOnComplete { logger.clearCache() }
            .doOnError { errorHandler.trackRegisterCardError(it) }
            .onErrorResumeNext {
                Completable.error(mapError(it))
            }
    }

    private fun mapError(it: Throwable): Throwable {
        // Non-HTTP errors give a null code and fall to else, as does any other status, e.g. 500,
        // so the original error is rethrown.
        return when ((it as? HttpException)?.code()) {
            400 -> {
                CardInvalidException()
            }
            409 -> {
                CardInUseException()
            }
            else -> {
                it
            }
        }
    }
}
