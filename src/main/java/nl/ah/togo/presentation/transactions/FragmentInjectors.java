/*
 * Static setters for three fields of TransactionHistoryFragment: childFragmentInjector, presenter
 * and tracker, each set by one plain assignment.
 */
package nl.ah.togo.presentation.transactions;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjectors {
  public static void injectAndroidInjector(TransactionHistoryFragment instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.childFragmentInjector = androidInjector;
  }

  /**
   * TransactionHistoryPresenter here is this package's type, not the one used in the
   * transactionhistory package.
   */
  public static void injectNavigator(TransactionHistoryFragment instance,
      TransactionHistoryPresenter navigator) {
    instance.presenter = navigator;
  }

  public static void injectViewModelFactory(TransactionHistoryFragment instance,
      OrderHistoryTracker viewModelFactory) {
    instance.tracker = viewModelFactory;
  }
}
