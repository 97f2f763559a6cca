/*
 * Retrofit call that fetches the customer's bank accounts as one AccountBankResponse.
 */
package nl.ah.togo.data.account.network

import io.reactivex.Single
import nl.ah.togo.data.account.network.model.AccountBankResponse
import retrofit2.http.GET

interface AccountBankService {

    @GET("customer-accounts/bank-accounts")
    fun getBank(): Single<AccountBankResponse>
}
