/*
 * Forwards openSupport to SupportNavigator.openOnboarding, adapting that navigator to this
 * interface.
 */
package nl.ah.togo.presentation.onboarding.support

import nl.ah.togo.presentation.support.SupportNavigator

class SupportNavigationImpl(private val navigator: SupportNavigator): SupportNavigation {
    override fun openSupport() {
        navigator.openOnboarding()
    }
}
