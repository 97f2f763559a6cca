/*
 * Three static setters fill the click listener, presenter and toolbar callback fields of a
 * TransactionListFragment, each by a single assignment with no checks.
 */
package nl.ah.togo.presentation.transactionhistory;

import nl.ah.togo.presentation.transactions.TransactionHistoryToolbar;
import nl.ah.togo.presentation.transactions.TransactionListener;
import nl.ah.togo.presentation.transactions.list.TransactionListFragment;

/**
 * Field setters for the list screen TransactionListFragment, whose presenter and view live in this
 * package.
 */
public final class HostFragmentInjectors {
  public static void injectTransactionClickListener(TransactionListFragment instance,
      TransactionListener transactionClickListener) {
    instance.onTransactionClickListener = transactionClickListener;
  }

  /**
   * TransactionHistoryPresenter is not imported, so it resolves to this package's type, not the
   * one the transactions package uses.
   */
  public static void injectPresenter(TransactionListFragment instance,
      TransactionHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The TransactionHistoryToolbar argument is stored in transactionScreenCallbacks.
   */
  public static void injectScreenCallbacks(TransactionListFragment instance,
      TransactionHistoryToolbar transactionScreenCallbacks) {
    instance.transactionScreenCallbacks = transactionScreenCallbacks;
  }
}
