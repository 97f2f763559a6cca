/*
 * Navigation targets for the splash presenter; the expired texts may be null.
 */
package nl.ah.togo.presentation.splash

import nl.ah.togo.domain.appconfig.model.AppExpiredTexts

interface SplashView {
    fun navigateToMain()
    fun navigateToWelcome()
    fun showAppExpired(appExpiredTexts: AppExpiredTexts?)
}
