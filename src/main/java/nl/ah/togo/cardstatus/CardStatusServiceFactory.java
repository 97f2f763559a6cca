package nl.ah.togo.cardstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.cardstatus.network.CardStatusService;

public final class CardStatusServiceFactory implements Factory<CardStatusService> {
  /**
   * If createCardStatusService returns null, this fails fast with NullPointerException instead of
   * injecting null.
   */
  public static CardStatusService provideCardStatusService(CardStatusApiFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createCardStatusService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
