/*
 * Bank data port: a stream of connection states and a name lookup by id.
 */
package nl.ah.togo.domain.card.bank.repository

import io.reactivex.Observable
import nl.ah.togo.domain.card.bank.model.BankConnectionState

interface BankRepository {

    fun getSelectedBank(): Observable<BankConnectionState>

    fun getBankNameById(bankId: String): Observable<String>
}
