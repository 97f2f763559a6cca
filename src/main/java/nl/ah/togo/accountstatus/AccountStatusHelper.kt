/*
 * Keeps the latest account status in memory in a BehaviorSubject, so new observers immediately
 * receive the last value set, and getCurrentAccountStatus returns null until the first set.
 */
package nl.ah.togo.accountstatus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import nl.ah.togo.data.account.status.network.response.AccountStatusResponse

class AccountStatusHelper : AccountStatusDataStore {
    private val subject: BehaviorSubject<AccountStatusResponse> = BehaviorSubject.create()

    override fun setAccountStatus(accountStatus: AccountStatusResponse) {
        subject.onNext(accountStatus)
    }

    override fun observeAccountStatus(): Observable<AccountStatusResponse> = subject

    override fun getCurrentAccountStatus(): AccountStatusResponse? = subject.value
}
