/*
 * Supplies DefaultClientCredentialsInterceptor, the credentials type ApiClientProvider hands to
 * buildTokenClient, from one shared, stateless factory; every get call constructs a new
 * interceptor.
 */
package nl.ah.togo.data.account.network.singleton;

import dagger.internal.Factory;

public final class AccountSingletonFactory implements Factory<DefaultClientCredentialsInterceptor> {
    /**
     * Holds INSTANCE so it is built once, when getInstance first touches this class.
     */
    private static final class AccountSingletonHolder {
        private static final AccountSingletonFactory INSTANCE = new AccountSingletonFactory();
    }

    public static AccountSingletonFactory getInstance() {
        return AccountSingletonHolder.INSTANCE;
    }

    public static DefaultClientCredentialsInterceptor newInstance() {
        return new DefaultClientCredentialsInterceptor();
    }

    @Override
    public DefaultClientCredentialsInterceptor get() {
        return newInstance();
    }
}
