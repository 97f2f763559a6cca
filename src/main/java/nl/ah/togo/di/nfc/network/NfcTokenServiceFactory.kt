/*
 * Builds a Retrofit implementation of NfcTokenService on the supplied OkHttpClient, with the same
 * base path as the card status client, RxJava2 call adapters and Gson conversion; every call
 * builds a fresh Retrofit instance.
 */
package nl.ah.togo.di.nfc.network

import nl.ah.togo.data.nfc.network.NfcTokenService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NfcTokenServiceFactory {

    fun createNfcTokenService(client: OkHttpClient): NfcTokenService {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://app-integration.api.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        return retrofit.create(NfcTokenService::class.java)
    }
}
