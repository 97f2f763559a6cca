/*
 * Builds the account details presenter. It passes the view, salutation provider and use case
 * straight to an AccountDetailsLoader and wraps the fragment in a new ErrorPresenter.
 */
package nl.ah.togo.presentation.account.details.di

import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.presentation.account.details.AccountDetailsLoader
import nl.ah.togo.presentation.account.details.AccountDetailsView
import nl.ah.togo.presentation.account.details.SalutationProvider
import nl.ah.togo.presentation.account.details.view.AccountDetailsFragment
import nl.ah.togo.presentation.error.ErrorPresenter

class AccountDetailsPresenterFactory {

    fun createPresenter(
        view: AccountDetailsView,
        salutationProvider: SalutationProvider,
        accountDetailsUseCase: GetAccountDetails,
        fragment: AccountDetailsFragment
    ): AccountDetailsLoader {
        // A fresh ErrorPresenter is made on each call, so every presenter has its own error
        // handler.
        return AccountDetailsLoader(view, salutationProvider, accountDetailsUseCase, ErrorPresenter(fragment))
    }
}
