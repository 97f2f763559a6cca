/*
 * Produces BearerTokenInterceptor instances from a TokenManager for Dagger; get resolves the
 * manager through the stored provider each time, and newInstance constructs the interceptor around
 * it.
 */
package nl.ah.togo.data.account.network.singleton;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.c.a.token.TokenManager;

public final class AccountHolderFactory implements Factory<BearerTokenInterceptor> {
    private final Provider<TokenManager> tokenManagerProvider;

    public AccountHolderFactory(Provider<TokenManager> tokenManagerProvider) {
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static AccountHolderFactory create(Provider<TokenManager> tokenManagerProvider) {
        return new AccountHolderFactory(tokenManagerProvider);
    }

    /**
     * ApiClientProvider and HttpClientProvider both request this same interceptor type, each
     * through its own Provider.
     */
    public static BearerTokenInterceptor newInstance(TokenManager tokenManager) {
        return new BearerTokenInterceptor(tokenManager);
    }

    @Override
    public BearerTokenInterceptor get() {
        return newInstance(tokenManagerProvider.get());
    }
}
