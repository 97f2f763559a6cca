/*
 * Supplies a CartsService built by the module from an OkHttpClient. On every get() the client is
 * taken from the provider and passed to the static provideCartsService, so the module is asked for
 * a service on each call.
 */
package nl.ah.togo.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import nl.ah.togo.data.network.support.CartsService;

public final class CartsServiceFactory implements Factory<CartsService> {
  private final AppModule module;

  private final Provider<OkHttpClient> retrofitProvider;

  public CartsServiceFactory(AppModule module, Provider<OkHttpClient> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartsService get() {
    return provideCartsService(module, retrofitProvider.get());
  }

  public static CartsServiceFactory create(AppModule module, Provider<OkHttpClient> retrofitProvider) {
    return new CartsServiceFactory(module, retrofitProvider);
  }

  /**
   * A null result from the module is rejected with NullPointerException rather than handed to the
   * caller.
   */
  public static CartsService provideCartsService(AppModule instance, OkHttpClient retrofit) {
    return Preconditions.checkNotNull(instance.provideCartsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
