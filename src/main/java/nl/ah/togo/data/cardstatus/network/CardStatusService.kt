/*
 * Retrofit interface that sends a PATCH with a blocked-flag body to one card's path and emits the
 * parsed reply once.
 */
package nl.ah.togo.data.cardstatus.network

import io.reactivex.Single
import nl.ah.togo.data.cardstatus.network.response.PatchCardStatusResponse
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface CardStatusService {

    @PATCH("customer-accounts/cards/{cardId}")
    fun patchCardStatus(@Path("cardId") cardId: String, @Body body: PatchCardStatusRequestBody): Single<PatchCardStatusResponse>
}
