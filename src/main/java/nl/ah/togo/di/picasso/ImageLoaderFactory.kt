package nl.ah.togo.di.picasso

import android.content.Context
import b.b.a.a_2
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient

class ImageLoaderFactory {
    /**
     * Each call builds a separate Picasso instance with its own memory cache.
     */
    fun createPicasso(context: Context, client: OkHttpClient): Picasso {
        return Picasso.Builder(context)
            .downloader(a_2(client))
            .build()
    }
}
