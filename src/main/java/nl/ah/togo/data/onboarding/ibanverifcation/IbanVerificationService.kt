/*
 * Declares the Retrofit calls of the IBAN verification flow. One is a single-shot GET of the
 * selectable banks. The other is a POST that sends the issuer id as a JSON body and answers with
 * the authentication URL payload.
 */
package nl.ah.togo.data.onboarding.ibanverifcation

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import io.reactivex.Single
import nl.ah.togo.data.onboarding.ibanverifcation.model.BanksResponse
import nl.ah.togo.data.onboarding.ibanverifcation.model.IssuerAuthResponse
import nl.ah.togo.data.onboarding.ibanverifcation.model.IssuerRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IbanVerificationService {

    @GET("banks")
    fun getBanks(): Single<Response<BanksResponse>>

    @POST("customer-accounts/bank-accounts/verification")
    fun startTransaction(@Body issuerRequest: IssuerRequest): Observable<Response<IssuerAuthResponse>>
}
