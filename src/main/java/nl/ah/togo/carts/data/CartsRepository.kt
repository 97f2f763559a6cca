/*
 * Fetches the user's historical carts from the carts service and turns them into Transaction
 * objects for the TransactionSource interface. Each response passes through toCartList, which
 * converts the timestamp, copies products and summary totals and maps the status string through
 * toPaymentStatus. Errors are handed to CartErrorHandler afterwards, so a 404 becomes an empty
 * history while every other failure still reaches the subscriber.
 */
package nl.ah.togo.carts.data

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import nl.ah.togo.base.util.isNotFound
import nl.ah.togo.data.network.support.CartsService
import nl.ah.togo.data.network.response.CartsResponse
import nl.ah.togo.cart.model.Product
import nl.ah.togo.transaction.model.Transaction
import nl.ah.togo.transaction.model.TransactionStatus
import nl.ah.togo.transaction.source.TransactionSource

import org.joda.time.DateTime

import retrofit2.HttpException

import java.util.concurrent.TimeUnit

class CartsRepository(private val cartsService: CartsService) : TransactionSource {

    override fun fetchTransactions(): Single<List<Transaction>> {

        // The mapping runs before onErrorResumeNext, so an exception thrown inside toCartList also
        // reaches CartErrorHandler; it is not an HttpException and is passed on.
        return cartsService.fetchCarts(CartsService.BasketStatus.HISTORICAL.parameter)
            .map { response -> response.data.toCartList() }
            .onErrorResumeNext(CartErrorHandler)
    }

    // A 404 gives an empty history, as for the active cart; any other error is passed on.
    private object CartErrorHandler : Function<Throwable, SingleSource<out List<Transaction>>> {

        override fun apply(error: Throwable): SingleSource<out List<Transaction>> {
            return when {
                error is HttpException && error.isNotFound() -> Single.just(emptyList<Transaction>())
                else -> Single.error(error)
            }
        }
    }
}

/**
 * A null response or null cart list gives an empty list; products, each product's id and
 * description, and the summary must be present, or the whole list fails.
 */
private fun CartsResponse?.toCartList(): List<Transaction> {

    // startTimestamp is in seconds and is turned into milliseconds for DateTime, e.g. 1,700 s
    // becomes 1,700,000 ms.
    return this?.cart?.map { cart ->

        Transaction(
            id = cart.id,
            dateTime = DateTime(TimeUnit.SECONDS.toMillis(cart.startTimestamp)),
            storeName = cart.store?.name,
            transactionStatus = cart.status.toPaymentStatus(),
            products = cart.products!!.map { product ->
                Product(
                    id = product.id!!,
                    description = product.description!!,
                    price = product.price,
                    quantity = product.quantity,
                    isDiscounted = product.isDiscounted,
                )
            },
            totalPrice = cart.summary!!.totalPrice,
            totalDiscountPrice = cart.summary.totalDiscount,
            subtotalPrice = cart.summary.totalPriceBeforeDiscount,
            stampsRedeemed = cart.summary.discountProcessed,
        )

    }.orEmpty()
}

/**
 * Several server states share one status: in_payment and checkout give IN_PAYMENT;
 * payment_warning, cleared and not_paid give NOT_PAID; null or any other text gives UNKNOWN.
 */
private fun String?.toPaymentStatus(): TransactionStatus {

    return when (this) {
        "in_payment" -> TransactionStatus.IN_PAYMENT
        "payment_warning" -> TransactionStatus.NOT_PAID
        "checkout" -> TransactionStatus.IN_PAYMENT
        "cleared" -> TransactionStatus.NOT_PAID
        "paid" -> TransactionStatus.PAID
        "not_paid" -> TransactionStatus.NOT_PAID
        else -> TransactionStatus.UNKNOWN
    }
}
