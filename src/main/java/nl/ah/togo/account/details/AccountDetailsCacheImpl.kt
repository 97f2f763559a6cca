/*
 * Keeps the last account-details response in a plain field that starts as null, and setting null
 * empties it again.
 */
package nl.ah.togo.account.details

import nl.ah.togo.data.account.network.response.AccountDetailsResponse

class AccountDetailsCacheImpl : AccountDetailsCache {

    private var details: AccountDetailsResponse? = null

    override fun getDetails(): AccountDetailsResponse? = details

    override fun setDetails(details: AccountDetailsResponse?) {
        this.details = details
    }
}
