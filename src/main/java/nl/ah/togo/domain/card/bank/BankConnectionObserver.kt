package nl.ah.togo.domain.card.bank

import d.a.k
import nl.ah.togo.domain.card.bank.repository.BankRepository
import nl.ah.togo.domain.card.bank.model.BankConnectionState

class BankConnectionObserver(private val bankRepository: BankRepository) {

    /**
     * Yields a connection state, not a Bank.
     */
    fun observeConnectionState(): k<BankConnectionState> {

        return bankRepository.getSelectedBank()
    }
}
