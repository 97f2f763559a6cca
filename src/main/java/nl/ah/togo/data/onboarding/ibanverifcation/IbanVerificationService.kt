package nl.ah.togo.data.onboarding.ibanverifcation

import com.jalsanix.lunr.Response
import d.a.k
import d.a.q
import nl.ah.togo.data.onboarding.ibanverifcation.model.BanksResponse
import nl.ah.togo.data.onboarding.ibanverifcation.model.IssuerAuthResponse
import nl.ah.togo.data.onboarding.ibanverifcation.model.IssuerRequest
import retrofit2.v.a_2
import retrofit2.v.f_2
import retrofit2.v.o

interface IbanVerificationService {

    /**
     * Bank list endpoint. BankRepositoryImpl maps its body into domain Bank models.
     */
    @f_2("banks")
    fun getBanks(): q<Response<BanksResponse>>

    /**
     * Sends the chosen issuer id. The response carries the issuer authentication URL.
     */
    @o("customer-accounts/bank-accounts/verification")
    fun startTransaction(@a_2 issuerRequest: IssuerRequest): k<Response<IssuerAuthResponse>>
}
