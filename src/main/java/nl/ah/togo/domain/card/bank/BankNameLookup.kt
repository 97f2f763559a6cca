/*
 * Resolves a bank id to its name by returning the bank repository's lookup stream unchanged.
 */
package nl.ah.togo.domain.card.bank

import io.reactivex.Observable
import nl.ah.togo.domain.card.bank.repository.BankRepository

class BankNameLookup(private val bankRepository: BankRepository) {

    fun getBankName(bankId: String): Observable<String> {

        return bankRepository.getBankNameById(bankId)
    }
}
