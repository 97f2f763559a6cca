/*
 * Backs the domain bank repository with two streams. The first posts an issuer id to start a bank
 * verification and emits the issuer authentication URL from the reply. The second turns each
 * account status from the data store into a verification status. Each conversion reports the raw
 * status to analytics before mapping it.
 */
package nl.ah.togo.data.onboarding.ibanverifcation

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import io.reactivex.functions.Function
import nl.ah.togo.accountstatus.AccountStatusDataStore
import nl.ah.togo.domain.card.bank.repository.BankRepository
import nl.ah.togo.domain.onboarding.ibanverification.model.IbanVerificationStatus
import nl.ah.togo.data.account.status.network.response.AccountStatusResponse
import nl.ah.togo.data.onboarding.ibanverifcation.model.IssuerAuthResponse
import nl.ah.togo.data.onboarding.ibanverifcation.model.IssuerRequest

class IbanVerificationRepositoryImpl(
    private val ibanVerificationService: IbanVerificationService,
    private val bankStatusTracker: OnboardingBankStatusTracker,
    private val accountStatusDataStore: AccountStatusDataStore
) : BankRepository {

    /**
     * Emits the authentication URL from the reply to starting a verification transaction for
     * issuerId.
     */
    override fun getBankNameById(issuerId: String): Observable<String> {
        return ibanVerificationService.startTransaction(IssuerRequest(issuerId)).map(AuthUrlMapper)
    }

    override fun getSelectedBank(): Observable<IbanVerificationStatus> {
        return accountStatusDataStore
            .observeAccountStatus()
            .map { n -> n.toVerificationStatus() }
    }

    private object AuthUrlMapper : Function<Response<IssuerAuthResponse>, String> {
        /**
         * A missing body throws NullPointerException here, and the stream delivers it as an error.
         */
        override fun apply(response: Response<IssuerAuthResponse>): String? {
            return response.data!!.issuerAuthenticationUrl
        }
    }

    /**
     * Tracking runs before the mapping, so an unknown status is reported before the exception ends
     * the stream with an error. For example, "not_started" maps to OPEN, the same as "started". A
     * null status is not tracked and falls to the else branch, which throws.
     */
    private fun AccountStatusResponse.toVerificationStatus(): IbanVerificationStatus {
        bankStatusTracker.trackBankStatus(ibanVerificationStatus)

        return when (ibanVerificationStatus) {
            "success" -> IbanVerificationStatus.SUCCESS
            "started", "not_started" -> IbanVerificationStatus.OPEN
            "failed" -> IbanVerificationStatus.FAILED
            else -> throw Exception("Invalid iban verification status: $ibanVerificationStatus")
        }
    }
}
