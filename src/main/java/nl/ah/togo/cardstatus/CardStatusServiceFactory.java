/*
 * Supplies a CardStatusService that the CardStatusApiFactory module creates from an OkHttpClient.
 * get fetches the client from its provider and passes it on to the static method, which guards
 * against a null service.
 */
package nl.ah.togo.cardstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.cardstatus.network.CardStatusService;

public final class CardStatusServiceFactory implements Factory<CardStatusService> {
  /**
   * Holds the module instance; its createCardStatusService builds the service.
   */
  private final CardStatusApiFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public CardStatusServiceFactory(CardStatusApiFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static CardStatusServiceFactory create(CardStatusApiFactory module, Provider<OkHttpClient> clientProvider) {
    return new CardStatusServiceFactory(module, clientProvider);
  }

  @Override
  public CardStatusService get() {
    return provideCardStatusService(module, clientProvider.get());
  }

  public static CardStatusService provideCardStatusService(CardStatusApiFactory module, OkHttpClient client) {
    // A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.createCardStatusService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
