package nl.ah.togo.di.nfc.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.nfc.network.NfcTokenService;

public final class NfcTokenServiceFactory2 implements Factory<NfcTokenService> {
  /**
   * A null from createNfcTokenService throws NullPointerException here rather than being injected.
   */
  public static NfcTokenService provideNfcTokenService(NfcTokenServiceFactory module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createNfcTokenService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
