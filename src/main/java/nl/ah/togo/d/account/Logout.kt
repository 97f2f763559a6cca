package nl.ah.togo.d.account

import d.a.b_2
import nl.ah.togo.d.account.port.AccountManager
import nl.ah.togo.domain.nfctoken.NfcTokenStore

class Logout(private val accountManager: AccountManager, private val nfcTokenStore: NfcTokenStore) {

    /**
     * The null NFC token is handed to doOnComplete as a lambda.
     */
    fun logout(): b_2 =
        accountManager.logout().doOnComplete { nfcTokenStore.setToken(null) }

}
