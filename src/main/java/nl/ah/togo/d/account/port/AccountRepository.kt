/*
 * Defines the repository port for reading and changing account details, with reads returned as
 * Singles and writes as Completables; UpdatePhoneNumber passes savePhoneNumber an already
 * formatted number.
 */
package nl.ah.togo.d.account.port

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.d.account.model.AccountDetailsUpdate

interface AccountRepository {
    fun getAccountDetails(): Single<AccountDetails>
    fun updateAccount(details: AccountDetailsUpdate): Completable
    fun getUpdatedAccountDetails(details: AccountDetailsUpdate): Single<AccountDetails>
    fun savePhoneNumber(details: AccountDetailsUpdate): Completable
}
