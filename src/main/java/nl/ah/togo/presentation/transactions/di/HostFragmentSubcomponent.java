/*
 * Dagger Android injector for TransactionHistoryFragment; a same-named interface in
 * transactions.history.di targets TransactionListFragment instead.
 */
package nl.ah.togo.presentation.transactions.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.transactions.TransactionHistoryFragment;

public interface HostFragmentSubcomponent extends
    AndroidInjector<TransactionHistoryFragment> {

  interface HostFragmentSubcomponentBuilder extends AndroidInjector.Factory<TransactionHistoryFragment> {
  }
}
