/*
 * Defines the account lifecycle port used by Register, Login, Logout and IsLoggedIn, with actions
 * returned as Completables and a synchronous login check.
 */
package nl.ah.togo.d.account.port

import io.reactivex.Completable
import nl.ah.togo.d.account.model.AccountRegistrationDetails

/**
 * Manages user accounts
 */
interface AccountManager {

    fun register(accountDetails: AccountRegistrationDetails): Completable

    fun isLoggedIn(): Boolean

    fun login(iban: String): Completable

    fun logout(): Completable
}
