/*
 * Abstraction over where the running app's version string comes from.
 */
package nl.ah.togo.presentation.splash

interface AppVersionSource {
    fun getVersion(): String
}
