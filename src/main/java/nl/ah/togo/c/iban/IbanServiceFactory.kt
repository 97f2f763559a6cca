/*
 * Builds the IbanVerificationService Retrofit client on the given OkHttpClient, with RxJava2 call
 * adapters and Gson JSON conversion.
 */
package nl.ah.togo.c.iban

import okhttp3.OkHttpClient
import nl.ah.togo.data.onboarding.ibanverifcation.IbanVerificationService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class IbanServiceFactory {

    fun createIbanService(okHttpClient: OkHttpClient): IbanVerificationService {
        val retroFitBuilder = Retrofit.Builder()
        // Endpoint paths in the service interface resolve against this base, which must end in a
        // slash for Retrofit to accept it.
        retroFitBuilder.baseUrl("https://customer-api.example/store/app/v1/")
        retroFitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retroFitBuilder.addConverterFactory(GsonConverterFactory.create())
        retroFitBuilder.client(okHttpClient)
        return retroFitBuilder.build().create(IbanVerificationService::class.java)
    }
}
