/*
 * Lists the destinations the account screen can open, implemented by AccountNavigatorImpl.
 */
package nl.ah.togo.presentation.account.details

interface AccountNavigation {
    fun openWelcome()
    fun openEditAddress()
    fun openFeatureSettings()
}
