/*
 * Dagger bindings for the app: a Retrofit service for carts over the injected OkHttpClient, a Gson
 * instance, a configured Firebase Remote Config, and the application exposed as both Application
 * and Context.
 */
package nl.ah.togo.presentation

import android.app.Application
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import nl.ah.togo.R
import nl.ah.togo.data.network.support.CartsService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
class AppModule
{
    // The method has no scope annotation, so every injection of CartsService builds a new Retrofit
    // instance. Calls return RxJava 2 types and bodies are parsed with Gson.
    @Provides fun provideCartsService(client: OkHttpClient): CartsService {
        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.shop.example/store/app/v1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

        return retrofit.create(CartsService::class.java)
    }

    @Provides fun provideGson() = Gson()

    // getInstance returns the shared Remote Config instance, so these defaults and settings are
    // applied to it again on each provision.
    @Provides fun provideRemoteConfig(): FirebaseRemoteConfig {
        val firbaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firbaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
        // The value is in minutes. For example, 15 converts to 900 seconds as the minimum fetch
        // interval.
        val cacheTime = 15L
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(cacheTime))
                .build()
        firbaseRemoteConfig.setConfigSettings(configSettings)
        return firbaseRemoteConfig
    }

    // Lets classes that ask for Application or Context receive the same ToGoApplication.
    @Provides fun provideApplication(application: ToGoApplication): Application = application

    @Provides fun provideContext(application: ToGoApplication): Context =
        application
}
