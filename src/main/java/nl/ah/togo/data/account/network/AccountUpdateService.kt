/*
 * Retrofit calls that change the account: a PATCH of account fields and two card registrations
 * posted to one path, all completing without a response body.
 */
package nl.ah.togo.data.account.network

import io.reactivex.Completable
import nl.ah.togo.data.account.network.request.LoyaltyRegisterCardRequest
import nl.ah.togo.data.account.network.request.TapRegisterCardRequest
import nl.ah.togo.data.account.network.request.UpdateAccountRequest
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AccountUpdateService {

    @PATCH("customer-accounts")
    fun updateAccount(@Body updateAccountRequest: UpdateAccountRequest): Completable

    /**
     * Shares its path with registerTapCard, so only the body tells them apart; this one defaults
     * to a no-argument LoyaltyRegisterCardRequest.
     */
    @POST("customer-accounts/cards")
    fun registerLoyaltyCard(@Body loyaltyRegisterCardRequest: LoyaltyRegisterCardRequest = LoyaltyRegisterCardRequest()): Completable

    @POST("customer-accounts/cards")
    fun registerTapCard(@Body tapRegisterCardRequest: TapRegisterCardRequest): Completable
}
