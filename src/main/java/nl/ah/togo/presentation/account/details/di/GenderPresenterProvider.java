/*
 * Supplies an AccountDetailsLoader to Dagger by resolving five dependencies and handing four of
 * them to an AccountDetailsPresenterFactory. get() pulls each value from its Provider and passes
 * them to the static providePresenter. Callers that already hold the instances can call
 * providePresenter directly. The built loader is checked for null before it is returned.
 */
package nl.ah.togo.presentation.account.details.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import nl.ah.togo.d.account.GetAccountDetails;
import nl.ah.togo.presentation.account.details.AccountDetailsView;
import nl.ah.togo.presentation.account.details.SalutationProvider;
import nl.ah.togo.presentation.account.details.AccountDetailsLoader;
import nl.ah.togo.presentation.account.details.view.AccountDetailsFragment;

public final class GenderPresenterProvider implements dagger.internal.Factory<AccountDetailsLoader> {
  private final Provider<AccountDetailsPresenterFactory> presenterFactoryProvider;
  private final Provider<AccountDetailsView> accountDetailsViewProvider;
  private final Provider<SalutationProvider> salutationProviderProvider;
  private final Provider<GetAccountDetails> getAccountDetailsProvider;
  private final Provider<AccountDetailsFragment> viewProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get()
   * runs.
   */
  public GenderPresenterProvider(Provider<AccountDetailsPresenterFactory> presenterFactoryProvider,
      Provider<AccountDetailsView> accountDetailsViewProvider,
      Provider<SalutationProvider> salutationProviderProvider,
      Provider<GetAccountDetails> getAccountDetailsProvider,
      Provider<AccountDetailsFragment> viewProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.accountDetailsViewProvider = accountDetailsViewProvider;
    this.salutationProviderProvider = salutationProviderProvider;
    this.getAccountDetailsProvider = getAccountDetailsProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AccountDetailsLoader get() {
    // Every call reads all five providers again, so whether the same objects come back depends on
    // how those providers are scoped.
    return providePresenter(presenterFactoryProvider.get(), accountDetailsViewProvider.get(),
        salutationProviderProvider.get(), getAccountDetailsProvider.get(), viewProvider.get());
  }

  public static AccountDetailsLoader providePresenter(
      AccountDetailsPresenterFactory presenterFactory,
      AccountDetailsView accountDetailsView,
      SalutationProvider salutationProvider,
      GetAccountDetails getAccountDetails,
      AccountDetailsFragment view) {

    // The factory itself is the receiver, so it does not appear among the arguments passed on to
    // createPresenter.
    AccountDetailsLoader presenter = presenterFactory.createPresenter(accountDetailsView,
        salutationProvider, getAccountDetails, view);
    // A null from the factory fails here with a NullPointerException carrying this message instead
    // of reaching the fragment.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
