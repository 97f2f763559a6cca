/*
 * Delegates connection-state observation to the bank repository, returning whatever OPEN, SUCCESS
 * or FAILED states its getSelectedBank stream emits.
 */
package nl.ah.togo.domain.card.bank

import io.reactivex.Observable
import nl.ah.togo.domain.card.bank.repository.BankRepository
import nl.ah.togo.domain.card.bank.model.BankConnectionState

class BankConnectionObserver(private val bankRepository: BankRepository) {

    fun observeConnectionState(): Observable<BankConnectionState> {

        return bankRepository.getSelectedBank()
    }
}
