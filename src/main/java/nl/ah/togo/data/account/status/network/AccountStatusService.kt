/*
 * Retrofit interface that fetches the account status as a single RxJava emission from
 * customer-accounts/status.
 */
package nl.ah.togo.data.account.status.network

import io.reactivex.Single
import nl.ah.togo.data.account.status.network.response.AccountStatusResponse
import retrofit2.http.GET

interface AccountStatusService {

    @GET("customer-accounts/status")
    fun getAccountStatus(): Single<AccountStatusResponse>
}
