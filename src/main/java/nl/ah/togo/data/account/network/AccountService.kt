package nl.ah.togo.data.account.network

import d.a.b_2
import d.a.q
import nl.ah.togo.data.account.network.model.CustomerResponse
import retrofit2.v.f_2

interface AccountService {

    @f_2("secure/logout")
    fun logout(): b_2

    /**
     * Takes no arguments; the response is parsed into CustomerResponse.
     */
    @f_2("member-service/v1/members/")
    fun accountDetails(): q<CustomerResponse>
}
