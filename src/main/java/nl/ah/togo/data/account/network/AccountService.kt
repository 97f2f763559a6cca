/*
 * Retrofit calls that end the session and load member details: logout completes without a body,
 * and accountDetails emits one CustomerResponse.
 */
package nl.ah.togo.data.account.network

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.data.account.network.model.CustomerResponse
import retrofit2.http.GET

interface AccountService {

    @GET("secure/logout")
    fun logout(): Completable

    @GET("member-service/v1/members/")
    fun accountDetails(): Single<CustomerResponse>
}
