package nl.ah.togo.di.picasso;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory<Picasso> {
  /**
   * If createPicasso returns null, this fails fast with NullPointerException carrying this
   * message.
   */
  public static Picasso providePicasso(ImageLoaderFactory module, Context context, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createPicasso(context, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
