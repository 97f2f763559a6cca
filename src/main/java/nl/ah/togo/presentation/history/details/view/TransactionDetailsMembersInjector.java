/*
 * Static setters for a TransactionDetailsFragment. setModel stores a TransactionDetailsCallbacks
 * in the presenter field, and setPresenter stores a TransactionHistoryToolbar in the callbacks
 * field.
 */
package nl.ah.togo.presentation.history.details.view;

import nl.ah.togo.presentation.transactions.TransactionHistoryToolbar;
import nl.ah.togo.presentation.transactiondetails.share.TransactionDetailsCallbacks;

public final class TransactionDetailsMembersInjector {
  public static void setModel(TransactionDetailsFragment instance,
      TransactionDetailsCallbacks presenter) {
    instance.presenter = presenter;
  }

  public static void setPresenter(TransactionDetailsFragment instance,
      TransactionHistoryToolbar callbacks) {
    instance.callbacks = callbacks;
  }
}
