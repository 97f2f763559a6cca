/*
 * Fetches and stores a token through observeToken only when none is stored and the first
 * app-features emission has nfc set; otherwise it completes at once.
 */
package nl.ah.togo.domain.payment

import io.reactivex.Completable
import nl.ah.togo.domain.nfctoken.NfcTokenStore
import nl.ah.togo.features.FeaturesProvider

class NfcTokenEnsurer(private val tokenStore: NfcTokenStore,
                      private val featureRepository: FeaturesProvider) {

    fun ensureToken(): Completable {

        // The null check runs when ensureToken is called, not when the returned Completable is
        // subscribed.
        return if (tokenStore.getToken() == null) {
            featureRepository.getAppFeatures().firstOrError().flatMapCompletable { features ->

                if (features.nfc) {
                    tokenStore.observeToken().doOnSuccess { nfcToken ->
                        tokenStore.setToken(nfcToken)
                    }.ignoreElement()
                } else {
                    Completable.complete()
                }
            }

        } else {
            Completable.complete()

        }
    }
}
