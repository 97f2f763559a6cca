package nl.ah.togo.data.onboarding.sms.network

import com.jalsanix.lunr.Response
import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.data.network.request.PhoneNumberRequest
import nl.ah.togo.data.onboarding.sms.response.SmsCodeResponse
import retrofit2.v.a_2
import retrofit2.v.f_2
import retrofit2.v.o
import retrofit2.v.t

interface SmsVerificationService {

    /**
     * Starts verification for the given phone number. It shares its path with verifySmsCode.
     */
    @o("customer-accounts/phone-verification")
    fun startSmsVerification(@a_2 phoneNumberRequest: PhoneNumberRequest): Completable

    /**
     * The code may be null and is sent as the "code" query value.
     */
    @f_2("customer-accounts/phone-verification")
    fun verifySmsCode(@t("code") code: String?): Single<Response<SmsCodeResponse>>
}
