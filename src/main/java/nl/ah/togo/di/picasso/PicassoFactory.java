/*
 * Supplies the Picasso image loader that the ImageLoaderFactory module builds from a Context and
 * an OkHttpClient. get resolves both providers when called and passes them with the module to the
 * static method, which refuses a null result.
 */
package nl.ah.togo.di.picasso;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory<Picasso> {
  /**
   * The module's createPicasso performs the construction; this factory only supplies its inputs.
   */
  private final ImageLoaderFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PicassoFactory(ImageLoaderFactory module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static PicassoFactory create(ImageLoaderFactory module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new PicassoFactory(module, contextProvider, clientProvider);
  }

  @Override
  public Picasso get() {
    // Context is resolved before the client, and both are looked up again on every call.
    return providePicasso(module, contextProvider.get(), clientProvider.get());
  }

  public static Picasso providePicasso(ImageLoaderFactory module, Context context, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if createPicasso returns null.
    return Preconditions.checkNotNull(module.createPicasso(context, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
