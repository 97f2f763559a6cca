package nl.ah.togo.presentation.profile.main

/**
 * Actions of the profile main screen.
 */
interface ProfileMainPresenter {

    fun start()
    fun stop()
    fun openPrivacyPolicy()
    fun openAccountDetails()
    fun openBankDetails()
    fun openCardDetails()
    fun openAvailableStores()

}
