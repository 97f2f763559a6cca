package nl.ah.togo.data.account.network

import io.reactivex.Completable
import nl.ah.togo.data.account.network.request.LoyaltyRegisterCardRequest
import nl.ah.togo.data.account.network.request.TapRegisterCardRequest
import nl.ah.togo.data.account.network.request.UpdateAccountRequest
import retrofit2.v.a_2
import retrofit2.v.n
import retrofit2.v.o

interface AccountUpdateService {

    @n("customer-accounts")
    fun updateAccount(@a_2 updateAccountRequest: UpdateAccountRequest): Completable

    /**
     * Shares its path with registerTapCard; only the body differs. The default needs no arguments.
     */
    @o("customer-accounts/cards")
    fun registerLoyaltyCard(@a_2 loyaltyRegisterCardRequest: LoyaltyRegisterCardRequest = LoyaltyRegisterCardRequest()): Completable

    @o("customer-accounts/cards")
    fun registerTapCard(@a_2 tapRegisterCardRequest: TapRegisterCardRequest): Completable
}
