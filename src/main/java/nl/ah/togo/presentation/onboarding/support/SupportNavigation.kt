/*
 * Opens support from onboarding while hiding the concrete navigator from callers.
 */
package nl.ah.togo.presentation.onboarding.support

interface SupportNavigation {
    fun openSupport()
}
