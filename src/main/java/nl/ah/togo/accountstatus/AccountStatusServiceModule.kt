/*
 * Builds the Retrofit client for the account status API on the given OkHttp client, with RxJava2
 * call adapters so calls return Rx types and Gson converting JSON bodies.
 */
package nl.ah.togo.accountstatus

import nl.ah.togo.data.account.status.network.AccountStatusService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AccountStatusServiceModule {

    fun createAccountStatusService(client: OkHttpClient): AccountStatusService =
        Retrofit.Builder()
            .baseUrl("https://store-api.example/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(AccountStatusService::class.java)
}
