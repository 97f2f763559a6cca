/*
 * Contract that presenters call to navigate onward to the GoodToGo screen.
 */
package nl.ah.togo.presentation.onboarding

interface GoodToGoNavigator {
    fun openGoodToGo()
}
