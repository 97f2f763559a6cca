/*
 * One static setter that assigns a TransactionRepository to the getAllTransactions field of a
 * TransactionsWidgetService.
 */
package nl.ah.togo.presentation.history.homewidget;

import nl.ah.togo.transaction.repository.TransactionRepository;

public final class TransactionsWidgetMembersInjector {
  public static void setRepository(TransactionsWidgetService instance,
      TransactionRepository repository) {
    instance.getAllTransactions = repository;
  }
}
