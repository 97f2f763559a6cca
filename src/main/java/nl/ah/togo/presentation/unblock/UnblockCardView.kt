/*
 * Screen operations that UnblockCardPresenterImpl drives during the unblock flow.
 */
package nl.ah.togo.presentation.unblock

interface UnblockCardView {

    fun showUnblockError()

    fun showLoading()

    fun hideLoading()

    fun showSupportDialog()

    fun closeScreen()

}
