/*
 * Actions of the unblock screen, including cleanup and the support call.
 */
package nl.ah.togo.presentation.unblock

interface UnblockCardPresenter {

    fun dispose()

    fun start()

    fun onSupportClicked()

    fun callSupport()
}
