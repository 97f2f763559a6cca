package nl.ah.togo.presentation.account.details

/**
 * Actions of the account details screen.
 */
interface AccountDetailsActions {
    fun start()
    fun stop()
    fun logout()
    fun reload()
    fun onEditAddressClicked()
    fun onEditFeatureClicked()
}
