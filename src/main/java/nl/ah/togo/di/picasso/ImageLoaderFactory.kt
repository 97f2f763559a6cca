/*
 * Builds a Picasso instance that downloads images through the given OkHttp client, so it uses that
 * client's settings.
 */
package nl.ah.togo.di.picasso

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient

class ImageLoaderFactory {
    fun createPicasso(context: Context, client: OkHttpClient): Picasso {
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(client))
            .build()
    }
}
