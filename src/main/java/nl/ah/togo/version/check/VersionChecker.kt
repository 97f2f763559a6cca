/*
 * Compares the running app's version with the minimum version from config. Both strings are parsed
 * into major, minor and patch numbers.
 */
package nl.ah.togo.version.check

import io.reactivex.Observable
import nl.ah.togo.domain.appconfig.ConfigRepository

class VersionChecker(
        private val configRepository: ConfigRepository
) {
    /**
     * Each config emission maps to one Boolean. The app version is parsed again inside map, so a
     * malformed string ends the stream with a NumberFormatException error.
     */
    fun checkVersionSupported(appVersion: String): Observable<Boolean> {
        return configRepository.fetchVersionConfig()
                .map { parseSemanticVersion(it) }
                .map {
                    val semanticAppVersion = parseSemanticVersion(appVersion)
                    semanticAppVersion.isAtLeast(it)
                }
    }

    /**
     * A missing minor or patch becomes 0, parts after the third are ignored, and only the patch
     * drops a "-" suffix. For example, "2.5.1-beta" gives (2,5,1) and "3" gives (3,0,0), but
     * "2.5-rc" throws.
     */
    private fun parseSemanticVersion(versionString: String): SemanticVersion {
        val versionParts = versionString.split(".")
        return SemanticVersion(
                versionParts[0].toInt(),
                versionParts.getOrNull(1)?.toInt() ?: 0,
                versionParts.getOrNull(2)?.split("-")?.get(0)?.toInt() ?: 0
        )
    }

    // Compares major, then minor, then patch version
    private fun SemanticVersion.isAtLeast(other: SemanticVersion) = when {
        // App 2.5.1 against minimum 2.4.9: the majors match and 5 > 4, so the result is true.
        // Equal versions return true through the final >=.
        majorVersion != other.majorVersion -> majorVersion > other.majorVersion
        minorVersion != other.minorVersion -> minorVersion > other.minorVersion
        else -> patchVersion >= other.patchVersion
    }

    private data class SemanticVersion(
            val majorVersion: Int,
            val minorVersion: Int,
            val patchVersion: Int
    )
}
