/*
 * Builds the AccountAuthorizationService for Dagger by asking the ServiceFactory module to
 * assemble it from a client-credentials interceptor, a basic-auth interceptor and an
 * OkHttpClient.Builder. get resolves the three providers when it is called and forwards the
 * results to the static provide method, which refuses a null result. The static method also serves
 * callers that already hold resolved values and so can skip the providers.
 */
package nl.ah.togo.account.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import nl.ah.togo.data.account.network.AccountAuthorizationService;
import nl.ah.togo.data.account.network.singleton.BasicAuthInterceptor;
import nl.ah.togo.data.account.network.singleton.DefaultClientCredentialsInterceptor;

public final class AccountAuthorizationServiceFactory implements Factory<AccountAuthorizationService> {
  /**
   * The module's createAuthorizationService does the actual building; this class only gathers its
   * inputs.
   */
  private final ServiceFactory module;

  private final Provider<DefaultClientCredentialsInterceptor> credentialsProvider;

  private final Provider<BasicAuthInterceptor> configProvider;

  private final Provider<OkHttpClient.Builder> clientProvider;

  public AccountAuthorizationServiceFactory(
      ServiceFactory module,
      Provider<DefaultClientCredentialsInterceptor> credentialsProvider,
      Provider<BasicAuthInterceptor> configProvider,
      Provider<OkHttpClient.Builder> clientProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  public static AccountAuthorizationServiceFactory create(
      ServiceFactory module,
      Provider<DefaultClientCredentialsInterceptor> credentialsProvider,
      Provider<BasicAuthInterceptor> configProvider,
      Provider<OkHttpClient.Builder> clientProvider) {
    return new AccountAuthorizationServiceFactory(module, credentialsProvider, configProvider, clientProvider);
  }

  /**
   * Despite their names, these parameters hold resolved objects, not providers, and reach
   * createAuthorizationService in the same order: credentials interceptor, basic-auth interceptor,
   * then builder.
   */
  public static AccountAuthorizationService provideAccountAuthorizationService(
      ServiceFactory module,
      DefaultClientCredentialsInterceptor credentialsProvider,
      BasicAuthInterceptor configProvider,
      OkHttpClient.Builder clientProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get never hands out null.
    return Preconditions.checkNotNull(module.createAuthorizationService(credentialsProvider, configProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountAuthorizationService get() {
    // Each provider is queried anew on every get call, so whether the interceptors and builder are
    // shared depends on their own bindings.
    return provideAccountAuthorizationService(module, credentialsProvider.get(), configProvider.get(), clientProvider.get());
  }
}
