/*
 * Builds the Retrofit SMS verification service on the supplied OkHttp client. It uses Gson for
 * bodies and RxJava 2 adapters, so methods can return Rx types.
 */
package nl.ah.togo.di.onboarding.sms.network

import okhttp3.OkHttpClient
import nl.ah.togo.data.onboarding.sms.network.SmsVerificationService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SmsServiceFactory {
    fun createService(client: OkHttpClient): SmsVerificationService {
        // Retrofit requires the base URL to end with a slash so relative endpoint paths resolve
        // under v1.
        return Retrofit.Builder()
            .baseUrl("https://customer-api.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(SmsVerificationService::class.java)
    }
}
