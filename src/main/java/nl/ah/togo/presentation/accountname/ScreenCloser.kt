/*
 * Abstraction the presenter calls to leave the screen after a successful save.
 */
package nl.ah.togo.presentation.accountname

interface ScreenCloser {
    fun close()
}
