package nl.ah.togo.domain.appconfig

import d.a.k
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts

interface ConfigRepository {
    /**
     * Must give a dotted numeric version, or VersionChecker throws.
     */
    fun fetchVersionConfig(): k<String>

    fun fetchExpiredTexts(): k<AppExpiredTexts>
}
