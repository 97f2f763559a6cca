/*
 * Creates a PersonalisedService from an OkHttpClient via
 * PersonalisedServiceFactory.createPersonalisedService. get resolves the client from
 * retrofitProvider on each call and passes it, with the module, to providePersonalisedService,
 * which rejects a null service.
 */
package nl.ah.togo.personalised.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.promotion.personalised.network.PersonalisedService;

public final class PersonalisedServiceProvider implements Factory<PersonalisedService> {
  private final PersonalisedServiceFactory module;

  private final Provider<OkHttpClient> retrofitProvider;

  public PersonalisedServiceProvider(PersonalisedServiceFactory module, Provider<OkHttpClient> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PersonalisedServiceProvider create(PersonalisedServiceFactory module, Provider<OkHttpClient> retrofitProvider) {
    return new PersonalisedServiceProvider(module, retrofitProvider);
  }

  @Override
  public PersonalisedService get() {
    return providePersonalisedService(module, retrofitProvider.get());
  }

  /**
   * Static, so the service can be built from a client already in hand. Preconditions.checkNotNull
   * throws a NullPointerException with the message when createPersonalisedService returns null, so
   * injection sites never receive null.
   */
  public static PersonalisedService providePersonalisedService(PersonalisedServiceFactory module, OkHttpClient retrofit) {
    return Preconditions.checkNotNull(module.createPersonalisedService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
