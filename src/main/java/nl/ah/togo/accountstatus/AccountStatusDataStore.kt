/*
 * Contract for holding the latest account status response, letting callers set it, read the
 * current one or observe changes.
 */
package nl.ah.togo.accountstatus

import io.reactivex.Observable
import nl.ah.togo.data.account.status.network.response.AccountStatusResponse

interface AccountStatusDataStore {
    fun setAccountStatus(accountStatus: AccountStatusResponse)
    fun observeAccountStatus(): Observable<AccountStatusResponse>
    fun getCurrentAccountStatus(): AccountStatusResponse?
}
