package nl.ah.togo.d.account.port

import d.a.b_2
import d.a.q
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.d.account.model.AccountDetailsUpdate

interface AccountRepository {
    fun getAccountDetails(): q<AccountDetails>
    fun updateAccount(details: AccountDetailsUpdate): b_2
    fun getUpdatedAccountDetails(details: AccountDetailsUpdate): q<AccountDetails>
    /**
     * UpdatePhoneNumber passes the full update object with its phone number already formatted.
     */
    fun savePhoneNumber(details: AccountDetailsUpdate): b_2
}
