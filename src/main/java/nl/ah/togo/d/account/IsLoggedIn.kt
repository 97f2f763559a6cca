package nl.ah.togo.d.account

import nl.ah.togo.d.account.port.AccountManager

/**
 * Check whether the user is logged in
 */
class IsLoggedIn(private val accountManager: AccountManager) {

    /**
     * Returns a plain Boolean synchronously, unlike the other account use cases.
     */
    fun isLoggedIn(): Boolean = accountManager.isLoggedIn()
}
