/*
 * Supplies a token string by fetching the bank details and emitting the bank account number. A
 * null number makes the !! in map throw, which fails the Single, and that error goes through
 * NetworkErrorMapper like a network failure.
 */
package nl.ah.togo.account.repository

import io.reactivex.Single
import nl.ah.togo.data.account.network.AccountBankService
import nl.ah.togo.data.network.support.NetworkErrorMapper
import nl.ah.togo.d.account.port.TokenSource

class BankRepositoryImpl(
    private val bankService: AccountBankService,
    private val errorMapper: NetworkErrorMapper
) : TokenSource {

    override fun getToken(): Single<String> =
        bankService.getBank()
            .map { it.bankAccountNumber!! }
            .onErrorResumeNext { Single.error(errorMapper.mapError(it)) }
}
