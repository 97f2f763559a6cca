/*
 * Builds the Retrofit client for PersonalisedService on the given OkHttpClient, with an RxJava 2
 * call adapter so service methods can return reactive types and a Gson converter that parses
 * response bodies.
 */
package nl.ah.togo.personalised.di

import nl.ah.togo.data.promotion.personalised.network.PersonalisedService

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PersonalisedServiceFactory {
    fun createPersonalisedService(okHttpClient: OkHttpClient): PersonalisedService {
        // Retrofit requires the base URL to end with a slash; relative endpoint paths are resolved
        // against it.
        return Retrofit.Builder()
            .baseUrl("https://personalization.api.example/store/personalization/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(PersonalisedService::class.java)
    }
}
