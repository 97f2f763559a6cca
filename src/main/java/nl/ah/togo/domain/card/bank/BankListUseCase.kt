/*
 * Emits the provider's bank list sorted by name; sortedBy is stable and puts banks with null names
 * first.
 */
package nl.ah.togo.domain.card.bank

import io.reactivex.Single
import nl.ah.togo.domain.card.bank.repository.BankProvider
import nl.ah.togo.domain.card.bank.model.Bank

class BankListUseCase(private val bankProvider: BankProvider) {

    fun getSortedBanks(): Single<List<Bank>> {

        return bankProvider.allBanks()
                .map { banks -> banks.sortedBy { it.name } }
    }
}
