/*
 * Declares a Dagger Android injector for TransactionsWidgetService, whose nested Builder serves as
 * its AndroidInjector.Factory.
 */
package nl.ah.togo.presentation.history.homewidget.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.history.homewidget.TransactionsWidgetService;

public interface TransactionsWidgetSubcomponent extends AndroidInjector<TransactionsWidgetService> {
  interface Builder extends AndroidInjector.Factory<TransactionsWidgetService> {}
}
