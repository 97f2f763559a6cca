package nl.ah.togo.d.account

import io.reactivex.Completable
import nl.ah.togo.d.account.port.AccountManager
import nl.ah.togo.domain.nfctoken.NfcTokenStore

class Logout(private val accountManager: AccountManager, private val nfcTokenStore: NfcTokenStore) {

    /**
     * The null NFC token is handed to doOnComplete as a lambda.
     */
    fun logout(): Completable =
        accountManager.logout().doOnComplete { nfcTokenStore.setToken(null) }

}
