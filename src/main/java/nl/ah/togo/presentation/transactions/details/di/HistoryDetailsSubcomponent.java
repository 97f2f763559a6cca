/*
 * Dagger Android injector interface for TransactionDetailsFragment from history.details.view, with
 * a nested factory type that creates an injector per fragment.
 */
package nl.ah.togo.presentation.transactions.details.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.history.details.view.TransactionDetailsFragment;

public interface HistoryDetailsSubcomponent extends
    AndroidInjector<TransactionDetailsFragment> {

  interface HistoryDetailsSubcomponentBuilder extends AndroidInjector.Factory<TransactionDetailsFragment> {
  }
}
