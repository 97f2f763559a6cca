package nl.ah.togo.data.account.network

import io.reactivex.Completable
import nl.ah.togo.data.account.network.request.CreateAccountRequest
import retrofit2.v.a_2
import retrofit2.v.o

interface AccountRegistrationService {

    /**
     * Sends CreateAccountRequest as the body; returns Completable with no response model.
     */
    @o("customer-accounts/loyalty")
    fun createAccount(@a_2 createAccountRequest: CreateAccountRequest): Completable
}
