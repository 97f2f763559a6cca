/*
 * Supplies SecondaryClientCredentialsInterceptor, which needs no inputs, so one shared factory
 * serves all requests while each get constructs a new interceptor.
 */
package nl.ah.togo.data.account.network.singleton;

import dagger.internal.Factory;

public final class AccountClientFactory implements Factory<SecondaryClientCredentialsInterceptor> {
    /**
     * The JVM initialises this holder, and so INSTANCE, only when getInstance first reads it.
     */
    private static final class AccountClientHolder {
        private static final AccountClientFactory INSTANCE = new AccountClientFactory();
    }

    public static AccountClientFactory getInstance() {
        return AccountClientHolder.INSTANCE;
    }

    public static SecondaryClientCredentialsInterceptor newInstance() {
        return new SecondaryClientCredentialsInterceptor();
    }

    @Override
    public SecondaryClientCredentialsInterceptor get() {
        return newInstance();
    }
}
