/*
 * Screen transitions that the profile main presenter requests; the navigation container implements
 * them.
 */
package nl.ah.togo.presentation.profile.navigation

interface ProfileNavigator {

    fun openPrivacyPolicy()
    fun openCardDetails()
    fun openBankDetails()
    fun openAccountDetails()
    fun openAvailableStores()

}
