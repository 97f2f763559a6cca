package nl.ah.togo.domain.card.bank

import d.a.q
import nl.ah.togo.domain.card.bank.repository.BankProvider
import nl.ah.togo.domain.card.bank.model.Bank

class BankListUseCase(private val bankProvider: BankProvider) {

    fun getSortedBanks(): q<List<Bank>> {

        // sortedBy is stable, puts null names first and orders uppercase before lowercase.
        return bankProvider.allBanks()
                .map { banks -> banks.sortedBy { it.name } }
    }
}
