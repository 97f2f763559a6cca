package nl.ah.togo.d.account.port

import d.a.b_2
import nl.ah.togo.d.account.model.AccountRegistrationDetails

/**
 * Manages user accounts
 */
interface AccountManager {

    fun register(accountDetails: AccountRegistrationDetails): b_2

    fun isLoggedIn(): Boolean

    /**
     * Login passes its code argument in as this parameter.
     */
    fun login(iban: String): b_2

    fun logout(): b_2
}
