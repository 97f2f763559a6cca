package nl.ah.togo.data.account.network

import io.reactivex.Single
import nl.ah.togo.data.account.network.model.AccountBankResponse
import retrofit2.v.f_2

interface AccountBankService {

    /**
     * Takes no arguments; the response is parsed into AccountBankResponse.
     */
    @f_2("customer-accounts/bank-accounts")
    fun getBank(): Single<AccountBankResponse>
}
