/*
 * Registers a new account by passing the registration details unchanged to the account manager and
 * returning its Completable.
 */
package nl.ah.togo.d.account

import io.reactivex.Completable
import nl.ah.togo.d.account.model.AccountRegistrationDetails
import nl.ah.togo.d.account.port.AccountManager

class Register(private val accountManager: AccountManager) {

    fun register(details: AccountRegistrationDetails): Completable =
        accountManager.register(details)
}
