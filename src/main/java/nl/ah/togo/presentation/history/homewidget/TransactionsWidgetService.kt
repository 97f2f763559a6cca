/*
 * Hosts the widget list adapter, injecting the repository with Dagger and handing it to a new
 * TransactionsWidgetFactory for each request.
 */
package nl.ah.togo.presentation.history.homewidget

import android.content.Intent
import android.widget.RemoteViewsService
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.ah.togo.transaction.repository.TransactionRepository

class TransactionsWidgetService : RemoteViewsService() {
    @Inject
    lateinit var getAllTransactions : TransactionRepository

    override fun onCreate() {
        super.onCreate()
        // Injection must run here, before onGetViewFactory reads the lateinit field.
        AndroidInjection.inject(this)
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        TransactionsWidgetFactory(this, getAllTransactions)
}
