/*
 * Converts domain transactions into display models, resolving localized strings through the given
 * Context. Each transaction gets a shop name, falling back to an unknown-shop string, and a day
 * label: today, yesterday, or day and month. It also gets a header with bold parts, a formatted
 * price, and product lines priced by quantity. The cart summary counts items by summed quantity,
 * not by product lines.
 */
package nl.ah.togo.presentation.transactions

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import nl.ah.togo.R
import nl.ah.togo.base.util.setTypefaceSpan
import nl.ah.togo.cart.model.Product
import nl.ah.togo.domain.util.isToday
import nl.ah.togo.domain.util.isYesterday
import nl.ah.togo.transaction.model.Transaction
import nl.ah.togo.generic.ui.price.PriceFormatter
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel
import nl.ah.togo.presentation.cart.model.ProductViewModel
import nl.ah.togo.presentation.history.model.TransactionStatus
import nl.ah.togo.presentation.history.model.TransactionViewModel
import org.joda.time.DateTime

class TransactionViewModelMapper(private val context: Context) {

    fun mapTransactions(transactions: List<Transaction>): List<TransactionViewModel> {
        return transactions.map(::mapTransaction)
    }

    private fun mapTransaction(transaction: Transaction): TransactionViewModel {
        // The fallback is resolved once, so the header and the row show the same shop name.
        val storeName = transaction.storeName ?: context.getString(R.string.transaction_shop_unknown)
        // Requires a non-null dateTime on the transaction, asserted with !!. Each product line's
        // price is unit price times quantity; for example, 3 units at 1.50 give 4.50.
        return TransactionViewModel(
            id = transaction.id,
            transactionHeader = formatHeader(transaction.dateTime!!, storeName),
            transactionDateTime = formatTime(transaction.dateTime!!),
            storeName = storeName,
            totalPriceText = context.getString(R.string.transaction_price, PriceFormatter.formatPrice(transaction.totalPrice)),
            status = TransactionStatus.fromTransactionStatus(transaction.transactionStatus),
            products = transaction.products.map { ProductViewModel(it.id, it.description, it.quantity,
                it.price * it.quantity, it.isDiscounted) },
            cartSummaryViewModel = CartSummaryViewModel(
                productsCount = transaction.products.sumItemQuantities(),
                subtotalPrice = transaction.subtotalPrice,
                discountTotalPrice = transaction.totalDiscountPrice,
                totalPrice = transaction.totalPrice
            ),
            stampsRedeemed = transaction.stampsRedeemed
        )
    }

    private fun formatTime(time: DateTime): String {
        return context.getString(R.string.transaction_date_time, formatDay(time), time.toString("HH:mm"))
    }

    /**
     * The date-time part and the store name are found by indexOf in the assembled header and made
     * bold. indexOf returns the first match, so if the store name also appears earlier in the
     * text, that earlier range is the one made bold.
     */
    private fun formatHeader(time: DateTime, storeName: String): SpannableString {
        val headerStringTemp = context.getString(R.string.transaction_header_date_time, formatDay(time), time.toString("HH:mm"))
        val headerString = context.getString(R.string.transaction_header, headerStringTemp, storeName)

        val spannableString = SpannableStringBuilder(headerString)

        val headerDateTimeStartIndex = headerString.indexOf(headerStringTemp)
        val storeNameStartIndex = headerString.indexOf(storeName)

        spannableString.setTypefaceSpan(context, R.font.hamburg_ah_bold, storeNameStartIndex, storeNameStartIndex + storeName.length)
        spannableString.setTypefaceSpan(context, R.font.hamburg_ah_bold, headerDateTimeStartIndex, headerDateTimeStartIndex + headerStringTemp.length)

        // Converts the builder, with its spans, to the SpannableString type the view model holds.
        return SpannableString.valueOf(spannableString)
    }

    /**
     * Today and yesterday are checked first. Any other date becomes the day plus the full month
     * name, for example "5 March" in an English locale.
     */
    private fun formatDay(time: DateTime): String {
        return when {
            isToday(time) -> context.getString(R.string.transaction_today)
            isYesterday(time) -> context.getString(R.string.transaction_yesterday)
            else -> time.toString("d MMMM")
        }
    }

    /**
     * Sums quantities, so two products with quantities 2 and 3 count as 5 items.
     */
    private fun List<Product>.sumItemQuantities() = sumBy { it.quantity }

}
