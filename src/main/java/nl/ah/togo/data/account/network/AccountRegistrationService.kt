package nl.ah.togo.data.account.network

import io.reactivex.Completable
import nl.ah.togo.data.account.network.request.CreateAccountRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountRegistrationService {

    /**
     * Sends CreateAccountRequest as the body; returns Completable with no response model.
     */
    @POST("customer-accounts/loyalty")
    fun createAccount(@Body createAccountRequest: CreateAccountRequest): Completable
}
