/*
 * Hands Dagger new BasicAuthInterceptor objects through a single shared factory; the interceptor
 * takes no constructor arguments, so no providers are stored.
 */
package nl.ah.togo.data.account.network.singleton;

import dagger.internal.Factory;

public final class AccountRemoteFactory implements Factory<BasicAuthInterceptor> {

    /**
     * INSTANCE is created on the first getInstance call, when this class is initialised.
     */
    private static final class AccountRemoteHolder {
        private static final AccountRemoteFactory INSTANCE = new AccountRemoteFactory();
    }

    public static AccountRemoteFactory getInstance() {
        return AccountRemoteHolder.INSTANCE;
    }

    public static BasicAuthInterceptor newInstance() {
        return new BasicAuthInterceptor();
    }

    @Override
    public BasicAuthInterceptor get() {
        return newInstance();
    }
}
