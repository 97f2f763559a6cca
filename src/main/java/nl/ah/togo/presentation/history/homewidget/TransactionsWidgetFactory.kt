/*
 * Supplies the rows of the transactions widget list: the newest free transactions, plus one
 * trailing "view more" row. The widget host calls onDataSetChanged to reload the data, then
 * getCount and getViewAt to build each row. Each row gets only a fill-in intent, which is merged
 * into the pending intent template set by TransactionsWidgetProvider.
 */
package nl.ah.togo.presentation.history.homewidget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import timber.log.Timber
import nl.ah.togo.R
import nl.ah.togo.presentation.history.model.TransactionViewModel
import nl.ah.togo.presentation.transactions.TransactionViewModelMapper
import nl.ah.togo.transaction.repository.TransactionRepository

class TransactionsWidgetFactory(
    private val context: Context,
    private val transactionRepository: TransactionRepository
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Replaced on each onDataSetChanged and read by getCount and getViewAt, so the rows show the
     * last load.
     */
    private var transactions = listOf<TransactionViewModel>()

    private val presenterLazy = lazy {
        TransactionViewModelMapper(context)
    }

    /**
     * Ids are list positions; position count-1 is always the view-more row.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    // One extra row for the "view more" item
    override fun getCount(): Int = transactions.size + 1

    override fun onCreate() {

    }

    /**
     * Any position past the transactions gives the view-more row; with 3 transactions, count is 4
     * and position 3 finds no item and falls back to buildViewMoreItem.
     */
    override fun getViewAt(position: Int): RemoteViews {
        return transactions.getOrNull(position)?.let { transactionViewModel ->
            buildTransactionItem(transactionViewModel)
        } ?: buildViewMoreItem()
    }

    /**
     * The empty intent carries only an action, which the host merges into the list's pending
     * intent template when the row is clicked.
     */
    private fun buildViewMoreItem(): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.widget_item_view_more)
        return remoteView.apply {
            val intent = Intent()
            intent.action = "OPEN_TRANSACTION_HISTORY"
            setOnClickFillInIntent(R.id.widgetViewMore, intent)
        }
    }

    private fun buildTransactionItem(transactionViewModel: TransactionViewModel): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.list_item_transaction)
        return remoteView.apply {
            setTextViewText(
                R.id.listTransactionDateTime,
                transactionViewModel.transactionDateTime
            )
            setTextViewText(
                R.id.listTransactionShopName,
                transactionViewModel.storeName
            )
            setTextViewText(
                R.id.listTransactionPrice,
                transactionViewModel.totalPriceText
            )
            setTextViewText(
                R.id.listTransactionStatus,
                context.getString(transactionViewModel.status!!.text)
            )
            // A drawable id of 0 leaves the status text without an icon; the other three sides are
            // always cleared.
            setTextViewCompoundDrawables(
                R.id.listTransactionStatus,
                transactionViewModel.status.drawable ?: 0,
                0,
                0,
                0
            )
            val intent = Intent()
            intent.action = "OPEN_TRANSACTION"
            // The whole parcelable view model travels with the click, so the opened screen can
            // show it without reloading.
            intent.putExtra("OPEN_TRANSACTION_EXTRA", transactionViewModel)
            setOnClickFillInIntent(R.id.listItemTransaction, intent)
        }
    }

    /**
     * Runs on the host's binder thread and blocks until the repository emits. It keeps only the
     * last 10 entries, so 25 transactions show entries 16 to 25. On error it logs and falls back
     * to an empty list, which leaves only the view-more row.
     */
    override fun onDataSetChanged() {
        transactionRepository.observeFreeTransactions()
            .map { transactions -> transactions.takeLast(10) }
            .doOnError(Timber::e)
            .onErrorReturn { emptyList() }
            .map { freeTransactions ->
                presenterLazy.value.mapTransactions(
                    freeTransactions
                )
            }
            .blockingGet().let { transactions = it }

    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    /**
     * Two layouts are used: transaction rows and the view-more row.
     */
    override fun getViewTypeCount(): Int = 2

    override fun onDestroy() {
    }
}
