package nl.ah.togo.data.account.network

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.data.account.network.model.CustomerResponse
import retrofit2.v.f_2

interface AccountService {

    @f_2("secure/logout")
    fun logout(): Completable

    /**
     * Takes no arguments; the response is parsed into CustomerResponse.
     */
    @f_2("member-service/v1/members/")
    fun accountDetails(): Single<CustomerResponse>
}
