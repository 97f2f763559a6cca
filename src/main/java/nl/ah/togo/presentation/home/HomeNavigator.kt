/*
 * Navigation actions the home presenter can request without touching Android types.
 */
package nl.ah.togo.presentation.home

interface HomeNavigator {
    fun showDefaultFragment()
    fun openTapLanding()
    fun showInfoDialog()
}
