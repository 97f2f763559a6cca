/*
 * Supplies fixed values for the client-id and client-secret headers that
 * ClientCredentialsInterceptor adds.
 */
package nl.ah.togo.data.account.network.singleton

class DefaultClientCredentialsInterceptor() : ClientCredentialsInterceptor() {
    override fun clientId(): String {
        return "YOUR_CLIENT_ID"
    }

    override fun clientSecret(): String {
        return "YOUR_CLIENT_SECRET"
    }
}
