package nl.ah.togo.presentation.profile.card

/**
 * Actions of the card details screen: loading the status, blocking, unblocking and support.
 */
interface CardSection {

    fun loadAccountStatus()

    fun stop()

    fun onBlockClicked()

    fun onUnblockClicked()

    fun onUnblockConfirmed()

    fun confirmBlockCard()

    fun onCallSupport()

    fun onEmailSupport()
}
