/*
 * Registers a tap, then runs the NFC token and loyalty card steps in sequence.
 */
package nl.ah.togo.domain.card.tap

import io.reactivex.Completable
import nl.ah.togo.domain.payment.NfcTokenEnsurer
import nl.ah.togo.domain.card.tap.repository.TapRegistrationApi
import nl.ah.togo.loyalty.LoyaltyCardRegistrar

class TapRegistrationUseCase(private val registrationApi: TapRegistrationApi,
                             private val nfcTokenEnsurer: NfcTokenEnsurer,
                             private val statusRepository: LoyaltyCardRegistrar) {

    fun registerTap(tapUuid: String): Completable {

        // Only a registerTap error reaches the caller; onErrorComplete swallows failures of the
        // later two steps, each of which starts after the previous one completes.
        return registrationApi.registerTap(tapUuid)
                .andThen(nfcTokenEnsurer.ensureToken().onErrorComplete())
                .andThen(statusRepository.registerLoyaltyCardIfNeeded().onErrorComplete())
    }
}
