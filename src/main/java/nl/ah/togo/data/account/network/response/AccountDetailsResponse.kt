package nl.ah.togo.data.account.network.response

import nl.ah.togo.data.account.network.model.CustomerResponse

/**
 * The cached member details are the response of AccountService.accountDetails().
 */
typealias AccountDetailsResponse = CustomerResponse
