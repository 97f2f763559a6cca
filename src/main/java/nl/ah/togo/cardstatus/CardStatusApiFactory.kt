/*
 * Builds a Retrofit implementation of CardStatusService on the given OkHttpClient, with RxJava2
 * call adapters so calls return reactive types and Gson for JSON conversion; each call builds a
 * new Retrofit instance.
 */
package nl.ah.togo.cardstatus

import nl.ah.togo.data.cardstatus.network.CardStatusService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CardStatusApiFactory {

    fun createCardStatusService(client: OkHttpClient): CardStatusService {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://app-integration.api.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        return retrofit.create(CardStatusService::class.java)
    }
}
