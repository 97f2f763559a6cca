/*
 * Builds the Retrofit client for StampCardService on the given OkHttpClient, using the RxJava 2
 * call adapter and the Gson converter.
 */
package nl.ah.togo.saving

import nl.ah.togo.data.saving.network.StampCardService

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class StampCardServiceFactory {
    /**
     * Each call builds a new Retrofit instance and service.
     */
    fun createStampCardService(okHttpClient: OkHttpClient): StampCardService {
        return Retrofit.Builder()
            .baseUrl("https://customer-app.api.example/store/app/v1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(StampCardService::class.java)
    }
}
