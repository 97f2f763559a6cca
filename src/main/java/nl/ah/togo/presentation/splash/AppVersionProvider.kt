/*
 * Supplies the running app's version as a fixed string for the splash check.
 */
package nl.ah.togo.presentation.splash

class AppVersionProvider : AppVersionSource {
    override fun getVersion(): String = "4.0.2"
}
