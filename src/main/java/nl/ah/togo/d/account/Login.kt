package nl.ah.togo.d.account

import io.reactivex.Completable
import nl.ah.togo.d.account.port.AccountManager
import nl.ah.togo.domain.payment.NfcTokenEnsurer
import nl.ah.togo.loyalty.LoyaltyCardRegistrar

/**
 * Logs in with the given code, then registers the loyalty card and ensures an NFC token;
 * errors of these follow-up steps are ignored
 */
class Login(
    private val accountManager: AccountManager,
    private val dataSync: NfcTokenEnsurer,
    private val profileProvider: LoyaltyCardRegistrar) {

    /**
     * registerLoyaltyCardIfNeeded() and ensureToken() are called right when login() builds this
     * chain, in argument order, not inside a callback.
     */
    fun login(code: String): Completable =
        accountManager.login(code)
            .andThen(profileProvider.registerLoyaltyCardIfNeeded().onErrorComplete())
            .andThen(dataSync.ensureToken().onErrorComplete())
}
