package nl.ah.togo.di.onboarding.sms.network

import okhttp3.OkHttpClient
import nl.ah.togo.data.onboarding.sms.network.SmsVerificationService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.g_2
import retrofit2.u.a.a_2

class SmsServiceFactory {
    fun createService(client: OkHttpClient): SmsVerificationService {
        return Retrofit.Builder()
            .baseUrl("https://customer-api.example/store/app/v1/")
            .addCallAdapterFactory(g_2.d())
            .addConverterFactory(a_2.f())
            .client(client)
            .build()
            .create(SmsVerificationService::class.java)
    }
}
