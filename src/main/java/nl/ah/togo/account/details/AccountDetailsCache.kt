/*
 * Declares a get/set pair for one cached account-details response, where null means nothing is
 * cached.
 */
package nl.ah.togo.account.details

import nl.ah.togo.data.account.network.response.AccountDetailsResponse

interface AccountDetailsCache {

    fun getDetails(): AccountDetailsResponse?

    fun setDetails(details: AccountDetailsResponse?)
}
