package nl.ah.togo.d.account

import d.a.b_2
import nl.ah.togo.d.account.model.AccountRegistrationDetails
import nl.ah.togo.d.account.port.AccountManager

class Register(private val accountManager: AccountManager) {

    /**
     * Registration details are forwarded unchanged; no phone number formatting applies.
     */
    fun register(details: AccountRegistrationDetails): b_2 =
        accountManager.register(details)
}
