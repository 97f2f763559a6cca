/*
 * Another ClientCredentialsInterceptor subclass, whose fixed values go into the client-id and
 * client-secret headers.
 */
package nl.ah.togo.data.account.network.singleton

class SecondaryClientCredentialsInterceptor() : ClientCredentialsInterceptor() {
    override fun clientId(): String {
        return "YOUR_CLIENT_ID"
    }

    override fun clientSecret(): String {
        return "YOUR_CLIENT_SECRET"
    }
}
