package nl.ah.togo.data.onboarding.ibanverifcation

import com.jalsanix.lunr.Response
import d.a.q
import d.a.x.i_2
import nl.ah.togo.domain.card.bank.repository.BankProvider
import nl.ah.togo.domain.card.bank.model.Bank
import nl.ah.togo.data.onboarding.ibanverifcation.model.BanksResponse

class BankRepositoryImpl(private val ibanVerificationService: IbanVerificationService) : BankProvider {

    override fun allBanks(): q<List<Bank>> {
        return ibanVerificationService.getBanks().map(BankListMapper)
    }

    /**
     * It holds no state, so one shared object serves every call.
     */
    private object BankListMapper : i_2<Response<BanksResponse>, List<Bank>> {
        override fun a(response: Response<BanksResponse>): List<Bank> {

            // A missing body or bank list throws IllegalArgumentException. An empty list maps to
            // an empty result.
            return response.data?.banks?.map {
                Bank(
                    id = it.code,
                    name = it.name
                )
            } ?: throw IllegalArgumentException("Remote returned broken data")
        }
    }
}
