/*
 * Declares the two SMS phone verification calls, which share one path. The POST sends the phone
 * number and completes without a body. The GET passes the entered code as a query parameter and
 * returns the result.
 */
package nl.ah.togo.data.onboarding.sms.network

import com.jalsanix.lunr.Response
import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.data.network.request.PhoneNumberRequest
import nl.ah.togo.data.onboarding.sms.response.SmsCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SmsVerificationService {

    @POST("customer-accounts/phone-verification")
    fun startSmsVerification(@Body phoneNumberRequest: PhoneNumberRequest): Completable

    /**
     * If the code is null, Retrofit leaves the code query parameter out of the request.
     */
    @GET("customer-accounts/phone-verification")
    fun verifySmsCode(@Query("code") code: String?): Single<Response<SmsCodeResponse>>
}
