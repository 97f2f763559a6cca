/*
 * Runs a launch once a delay in milliseconds has passed.
 */
package nl.ah.togo.presentation.nfc

interface DelayedLauncher {

    fun launchAfterDelay(delayMillis: Long)
}
