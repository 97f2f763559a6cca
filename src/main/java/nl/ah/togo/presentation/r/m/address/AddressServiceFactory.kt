/*
 * Builds a Retrofit implementation of AddressService on the given OkHttpClient. It uses a fixed
 * base URL, the RxJava 2 call adapter so service methods can return Rx types, and Gson for JSON
 * bodies.
 */
package nl.ah.togo.presentation.r.m.address

import nl.ah.togo.data.onboarding.address.AddressService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AddressServiceFactory {

    fun createAddressService(client: OkHttpClient): AddressService {
        // Each call builds a new Retrofit instance. Relative endpoint paths resolve against the
        // base URL, which ends in a slash as Retrofit requires.
        return Retrofit.Builder()
                .baseUrl("https://customer-app.example/store/app/v1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(AddressService::class.java)
    }
}
