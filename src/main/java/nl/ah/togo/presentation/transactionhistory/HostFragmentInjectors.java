package nl.ah.togo.presentation.transactionhistory;

import nl.ah.togo.presentation.transactions.TransactionHistoryToolbar;
import nl.ah.togo.presentation.transactions.TransactionListener;

/**
 * Field setters for this package's TransactionHistoryFragment. It is a different class from the
 * same-named fragment in the transactions package.
 */
public final class HostFragmentInjectors {
  public static void injectTransactionClickListener(TransactionHistoryFragment instance,
      TransactionListener transactionClickListener) {
    instance.onTransactionClickListener = transactionClickListener;
  }

  public static void injectPresenter(TransactionHistoryFragment instance,
      TransactionHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenCallbacks(TransactionHistoryFragment instance,
      TransactionHistoryToolbar transactionScreenCallbacks) {
    // The toolbar dependency lands in transactionScreenCallbacks.
    instance.transactionScreenCallbacks = transactionScreenCallbacks;
  }
}
