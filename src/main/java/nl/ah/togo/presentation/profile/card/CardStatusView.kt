/*
 * Display callbacks the card status presenter uses for status, loading, dialogs and errors.
 */
package nl.ah.togo.presentation.profile.card

interface CardStatusView {

    fun showUnblockDialog()

    fun showLoading()

    fun hideLoading()

    fun showUpdateError()

    fun showCardStatus(status: CardStatus)

    fun showCardBlocked()

    fun showBlockedNotice()
}
