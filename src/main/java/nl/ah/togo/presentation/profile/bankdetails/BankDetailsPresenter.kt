/*
 * Contract for starting, stopping and re-running the bank details load.
 */
package nl.ah.togo.presentation.profile.bankdetails

interface BankDetailsPresenter {

    fun start()

    fun stop()

    fun refresh()
}
