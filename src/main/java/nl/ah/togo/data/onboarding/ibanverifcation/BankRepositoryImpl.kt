/*
 * Fetches the selectable banks from the verification service and maps each remote entry to a
 * domain Bank, with the remote code used as the id.
 */
package nl.ah.togo.data.onboarding.ibanverifcation

import com.jalsanix.lunr.Response
import io.reactivex.Single
import io.reactivex.functions.Function
import nl.ah.togo.domain.card.bank.repository.BankProvider
import nl.ah.togo.domain.card.bank.model.Bank
import nl.ah.togo.data.onboarding.ibanverifcation.model.BanksResponse

class BankRepositoryImpl(private val ibanVerificationService: IbanVerificationService) : BankProvider {

    override fun allBanks(): Single<List<Bank>> {
        return ibanVerificationService.getBanks().map(BankListMapper)
    }

    /**
     * Stateless mapper shared by every call. If the body or its banks list is missing, it fails
     * the Single with IllegalArgumentException instead of emitting anything. An empty banks list
     * maps to an empty result.
     */
    private object BankListMapper : Function<Response<BanksResponse>, List<Bank>> {
        override fun apply(response: Response<BanksResponse>): List<Bank> {

            return response.data?.banks?.map {
                Bank(
                    id = it.code,
                    name = it.name
                )
            } ?: throw IllegalArgumentException("Remote returned broken data")
        }
    }
}
