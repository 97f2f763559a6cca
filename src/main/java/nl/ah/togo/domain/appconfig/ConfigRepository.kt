/*
 * Provides the minimum version string, which VersionChecker parses as dotted numbers, and the
 * expired-app texts.
 */
package nl.ah.togo.domain.appconfig

import io.reactivex.Observable
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts

interface ConfigRepository {
    fun fetchVersionConfig(): Observable<String>

    fun fetchExpiredTexts(): Observable<AppExpiredTexts>
}
