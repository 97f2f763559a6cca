/*
 * Source of the full bank list, emitted once as a Single.
 */
package nl.ah.togo.domain.card.bank.repository

import io.reactivex.Single
import nl.ah.togo.domain.card.bank.model.Bank

interface BankProvider {

    fun allBanks(): Single<List<Bank>>
}
