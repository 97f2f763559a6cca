/*
 * Screen contract for the account details: visibility toggles for optional sections, plus showing
 * the mapped details and a loading indicator.
 */
package nl.ah.togo.presentation.account.details

import nl.ah.togo.presentation.account.model.AccountViewModel

interface AccountDetailsView {
    fun setPasswordVisible(visible: Boolean)
    fun setEmailVisible(visible: Boolean)
    fun setNewsletterVisible(visible: Boolean)

    fun showAccountDetails(model: AccountViewModel)
    fun showLoading()
    fun hideLoading()
}
