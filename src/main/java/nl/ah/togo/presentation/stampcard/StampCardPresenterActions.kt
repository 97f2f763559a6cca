/*
 * Lifecycle and refresh entry points the stamp card screen calls.
 */
package nl.ah.togo.presentation.stampcard

interface StampCardPresenterActions {
    fun start()
    fun stop()
    fun refresh()
}
