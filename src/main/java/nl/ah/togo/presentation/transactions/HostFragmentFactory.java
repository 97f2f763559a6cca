/*
 * Dagger factory for TransactionHistoryPresenterImpl that keeps three providers. Each get() pulls
 * one value from each provider and passes them to newInstance, which calls the constructor, so
 * every call yields a new presenter. create is the static way to build the factory, and
 * newInstance builds a presenter from values already in hand.
 */
package nl.ah.togo.presentation.transactions;

import dagger.internal.Factory;
import javax.inject.Provider;

import nl.ah.togo.presentation.support.SupportNavigator;

public final class HostFragmentFactory
    implements Factory<TransactionHistoryPresenterImpl> {
  /**
   * Providers are queried only inside get(), never in the constructor, so dependencies are
   * resolved afresh on each call.
   */
  private final Provider<TransactionHistoryView> createProvider;

  private final Provider<SupportNavigator> supportProvider;

  private final Provider<OrderHistoryTracker> navigatorProvider;

  public HostFragmentFactory(Provider<TransactionHistoryView> createProvider,
      Provider<SupportNavigator> supportProvider,
      Provider<OrderHistoryTracker> navigatorProvider) {
    this.createProvider = createProvider;
    this.supportProvider = supportProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TransactionHistoryPresenterImpl get() {
    // Values are passed as view, support navigator, then tracker, the same order newInstance hands
    // them to the constructor.
    return newInstance(createProvider.get(), supportProvider.get(), navigatorProvider.get());
  }

  public static HostFragmentFactory create(Provider<TransactionHistoryView> createProvider,
      Provider<SupportNavigator> supportProvider, Provider<OrderHistoryTracker> navigatorProvider) {
    return new HostFragmentFactory(createProvider, supportProvider, navigatorProvider);
  }

  public static TransactionHistoryPresenterImpl newInstance(TransactionHistoryView create,
      SupportNavigator support, OrderHistoryTracker navigator) {
    return new TransactionHistoryPresenterImpl(create, support, navigator);
  }
}
