package nl.ah.togo.presentation.transactions;

import c.a.c_2;
import e.a.a_2;

import nl.ah.togo.presentation.support.SupportNavigator;

/**
 * Builds a TransactionHistoryPresenterImpl from three providers. Nothing is cached here, so every
 * get returns a new presenter.
 */
public final class HostFragmentFactory
    implements c_2<TransactionHistoryPresenterImpl> {
  private final a_2<TransactionHistoryView> createProvider;

  private final a_2<SupportNavigator> supportProvider;

  private final a_2<OrderHistoryTracker> navigatorProvider;

  public HostFragmentFactory(a_2<TransactionHistoryView> createProvider,
      a_2<SupportNavigator> supportProvider,
      a_2<OrderHistoryTracker> navigatorProvider) {
    this.createProvider = createProvider;
    this.supportProvider = supportProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TransactionHistoryPresenterImpl get() {
    // Each provider is asked once per call, in constructor order: view, support navigator,
    // tracker.
    return newInstance(createProvider.get(), supportProvider.get(), navigatorProvider.get());
  }

  public static HostFragmentFactory create(a_2<TransactionHistoryView> createProvider,
      a_2<SupportNavigator> supportProvider, a_2<OrderHistoryTracker> navigatorProvider) {
    return new HostFragmentFactory(createProvider, supportProvider, navigatorProvider);
  }

  /**
   * Lets callers build the presenter directly when the three dependencies are already at hand.
   */
  public static TransactionHistoryPresenterImpl newInstance(TransactionHistoryView create,
      SupportNavigator support, OrderHistoryTracker navigator) {
    return new TransactionHistoryPresenterImpl(create, support, navigator);
  }
}
