/*
 * Supplies an NfcTokenService that the NfcTokenServiceFactory module builds through
 * createNfcTokenService from an OkHttpClient. get resolves the client on every call and the static
 * method rejects a null result.
 */
package nl.ah.togo.di.nfc.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import nl.ah.togo.data.nfc.network.NfcTokenService;

public final class NfcTokenServiceFactory2 implements Factory<NfcTokenService> {
  /**
   * The module type is NfcTokenServiceFactory, which is separate from this class.
   */
  private final NfcTokenServiceFactory module;

  private final Provider<OkHttpClient> clientProvider;

  public NfcTokenServiceFactory2(NfcTokenServiceFactory module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static NfcTokenServiceFactory2 create(NfcTokenServiceFactory module, Provider<OkHttpClient> clientProvider) {
    return new NfcTokenServiceFactory2(module, clientProvider);
  }

  @Override
  public NfcTokenService get() {
    return provideNfcTokenService(module, clientProvider.get());
  }

  public static NfcTokenService provideNfcTokenService(NfcTokenServiceFactory module, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.createNfcTokenService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
