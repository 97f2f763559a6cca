package nl.ah.togo.data.network.support

import okhttp3.HttpUrl
import okhttp3.Interceptor

/**
 * The one setting that points the app at another backend: the system property
 * `togo.backend.url` (for example `http://127.0.0.1:8080/`). When it is set, every request keeps
 * its path and gets the setting's scheme, host and port; unset, the code's URLs stand.
 */
object BackendOverride {

    const val PROPERTY = "togo.backend.url"

    val origin: HttpUrl?
        get() = System.getProperty(PROPERTY)?.let { HttpUrl.parse(it) }

    fun rewrite(url: HttpUrl): HttpUrl {
        val origin = origin ?: return url
        return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build()
    }

    val interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(rewrite(request.url())).build())
    }
}
