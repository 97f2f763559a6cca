package nl.ah.togo.domain.payment

import d.a.b_2
import nl.ah.togo.domain.nfctoken.NfcTokenStore
import nl.ah.togo.features.FeaturesProvider

class NfcTokenEnsurer(private val tokenStore: NfcTokenStore,
                      private val featureRepository: FeaturesProvider) {

    /**
     * The null check runs when this is called, not later.
     */
    fun ensureToken(): b_2 {

        // An existing token skips the feature lookup entirely.
        return if (tokenStore.getToken() == null) {
            featureRepository.getAppFeatures().firstOrError().flatMapCompletable { features ->

                if (features.nfc) {
                    tokenStore.observeToken().doOnSuccess { nfcToken ->
                        tokenStore.setToken(nfcToken)
                    }.ignoreElement()
                } else {
                    // With NFC off, this gives the same result as when a token exists.
                    b_2.complete()
                }
            }

        } else {
            b_2.complete()

        }
    }
}
