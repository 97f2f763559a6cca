/*
 * Builds TokenRefreshInterceptor instances for Dagger from a TokenManager: create stores the
 * provider, get resolves a TokenManager from it on every call, and newInstance wraps that manager
 * in a new interceptor.
 */
package nl.ah.togo.data.account.network.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.c.a.token.TokenManager;

public final class AccountApiFactory implements Factory<TokenRefreshInterceptor> {
    private final Provider<TokenManager> tokenManagerProvider;

    public AccountApiFactory(Provider<TokenManager> tokenManagerProvider) {
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static AccountApiFactory create(Provider<TokenManager> tokenManagerProvider) {
        return new AccountApiFactory(tokenManagerProvider);
    }

    /**
     * Used by get, and usable directly when a TokenManager is already at hand.
     */
    public static TokenRefreshInterceptor newInstance(TokenManager tokenManager) {
        return new TokenRefreshInterceptor(tokenManager);
    }

    @Override
    public TokenRefreshInterceptor get() {
        return newInstance(tokenManagerProvider.get());
    }
}
