/*
 * Builds Retrofit clients for the account service interfaces, each with RxJava2 call adapters and
 * Gson conversion. Two base URLs are used: the authorization and account services share one host,
 * and the bank, registration and update services share another. Only the authorization service
 * gets its OkHttp client built here, with extra interceptors; the other methods take a finished
 * client from the caller. Each call creates a new Retrofit instance rather than sharing one.
 */
package nl.ah.togo.account.factory

import nl.ah.togo.data.account.network.AccountAuthorizationService
import nl.ah.togo.data.account.network.AccountBankService
import nl.ah.togo.data.account.network.AccountRegistrationService
import nl.ah.togo.data.account.network.AccountService
import nl.ah.togo.data.account.network.AccountUpdateService
import nl.ah.togo.data.account.network.singleton.BasicAuthInterceptor
import nl.ah.togo.data.account.network.singleton.DefaultClientCredentialsInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory {

    fun createAuthorizationService(
        clientCredentialsInterceptor: DefaultClientCredentialsInterceptor,
        basicAuthInterceptor: BasicAuthInterceptor,
        clientBuilder: OkHttpClient.Builder
    ): AccountAuthorizationService {
        // Adds the interceptors to the caller's builder itself, so anything later built from that
        // same builder carries them too; OkHttp runs application interceptors in the order added,
        // so the client-credentials one runs before the basic-auth one.
        val httpClient = clientBuilder
            .addInterceptor(clientCredentialsInterceptor)
            .addInterceptor(basicAuthInterceptor)
            .build()

        // Retrofit needs the base URL to end with a slash so that relative endpoint paths resolve
        // under it.
        return Retrofit.Builder()
            .baseUrl("https://member-login.example/store/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(AccountAuthorizationService::class.java)
    }

    /**
     * The given client is used as it is, so any headers or authentication these endpoints need
     * must already be set on it.
     */
    fun createBankService(client: OkHttpClient): AccountBankService {
        return Retrofit.Builder()
            .baseUrl("https://customer-app.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(AccountBankService::class.java)
    }

    fun createRegistrationService(client: OkHttpClient): AccountRegistrationService {
        return Retrofit.Builder()
            .baseUrl("https://customer-app.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(AccountRegistrationService::class.java)
    }

    /**
     * Shares the authorization service's host but none of its interceptors, since only the
     * supplied client is used.
     */
    fun createAccountService(client: OkHttpClient): AccountService {
        return Retrofit.Builder()
            .baseUrl("https://member-login.example/store/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(AccountService::class.java)
    }

    fun createUpdateService(client: OkHttpClient): AccountUpdateService {
        return Retrofit.Builder()
            .baseUrl("https://customer-app.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(AccountUpdateService::class.java)
    }
}
