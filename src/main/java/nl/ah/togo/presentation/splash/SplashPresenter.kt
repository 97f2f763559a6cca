/*
 * Lifecycle hooks the splash screen calls on resume and pause.
 */
package nl.ah.togo.presentation.splash

interface SplashPresenter {

    fun start()
    fun stop()
}
