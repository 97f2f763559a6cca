/*
 * Display callbacks the presenter uses for the IBAN and loading state.
 */
package nl.ah.togo.presentation.profile.bankdetails

interface BankDetailsView {

    fun showIban(maskedIban: String, formattedIban: String)

    fun showLoading()

    fun hideLoading()
}
