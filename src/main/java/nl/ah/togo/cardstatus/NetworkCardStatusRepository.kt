/*
 * Sends a card's blocked flag to the card status endpoint and turns the response into an
 * AccountStatus.CardStatus.
 */
package nl.ah.togo.cardstatus

import io.reactivex.Single
import nl.ah.togo.data.cardstatus.network.CardStatusService
import nl.ah.togo.data.cardstatus.network.PatchCardStatusRequestBody
import nl.ah.togo.data.cardstatus.network.response.PatchCardStatusResponse
import nl.ah.togo.data.network.support.NetworkErrorMapper
import nl.ah.togo.domain.account.status.model.AccountStatus
import nl.ah.togo.cardstatus.repository.CardStatusRepository
import nl.ah.togo.accountstatus.CardStatusMapper

class NetworkCardStatusRepository(
    private val cardStatusService: CardStatusService,
    private val errorMapper: NetworkErrorMapper
) : CardStatusRepository {

    override fun fetchCardStatus(cardNumber: String, blocked: Boolean): Single<AccountStatus.CardStatus> {
        // Errors are replaced before the map step, so subscribers receive whatever
        // errorMapper.mapError returns in place of the original throwable; the map runs only on
        // success and passes the response's cardStatus to CardStatusMapper.parseAccessLevel.
        return cardStatusService.patchCardStatus(cardNumber, PatchCardStatusRequestBody(blocked))
            .onErrorResumeNext { throwable: Throwable ->
                Single.error<PatchCardStatusResponse>(errorMapper.mapError(throwable))
            }
            .map { CardStatusMapper.parseAccessLevel(it.cardStatus) }
    }
}
