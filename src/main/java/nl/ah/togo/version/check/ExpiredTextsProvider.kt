/*
 * Passes the repository's expired-text stream through unchanged, with no caching or error
 * handling.
 */
package nl.ah.togo.version.check

import io.reactivex.Observable
import nl.ah.togo.domain.appconfig.ConfigRepository
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts

class ExpiredTextsProvider(
        private val configRepository: ConfigRepository
) {
    fun getExpiredTexts(): Observable<AppExpiredTexts> {
        return configRepository.fetchExpiredTexts()
    }

}
