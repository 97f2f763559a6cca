package nl.ah.togo.data.onboarding.ibanverifcation

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import io.reactivex.Single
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
    fun getBanks(): Single<Response<BanksResponse>>

    /**
     * Sends the chosen issuer id. The response carries the issuer authentication URL.
     */
    @o("customer-accounts/bank-accounts/verification")
    fun startTransaction(@a_2 issuerRequest: IssuerRequest): Observable<Response<IssuerAuthResponse>>
}
