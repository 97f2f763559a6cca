/*
 * The screen actions the tap landing activity forwards: stopping, and starting card connection.
 */
package nl.ah.togo.presentation.taplanding

interface TapLandingPresenter {
    fun onStop()
    fun onConnectCard()
}
