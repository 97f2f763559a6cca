/*
 * Maps each payment-layer status one to one onto a display status that carries a string resource
 * and an optional icon resource.
 */
package nl.ah.togo.presentation.history.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ah.togo.R
import nl.ah.togo.transaction.model.TransactionStatus as PaymentStatus

/**
 * Status of a transaction as shown in the history: its text and, where it has one, its icon.
 */
enum class TransactionStatus(@StringRes val text: Int, @DrawableRes val drawable: Int?) {
    /**
     * A null drawable means no icon; the details screen passes 0 in its place.
     */
    PAID(R.string.transaction_status_paid, null),
    NOT_PAID(R.string.transaction_status_not_paid, R.drawable.ic_transaction_status_not_paid),
    IN_PAYMENT(R.string.transaction_status_in_payment, R.drawable.ic_transaction_status_in_payment),
    FREE(R.string.transaction_status_free, null),
    UNKNOWN(R.string.transaction_status_unknown, null);

    companion object {
        /**
         * This when has no else branch, so a new PaymentStatus value fails to compile until it is
         * mapped here.
         */
        fun fromTransactionStatus(status: PaymentStatus): TransactionStatus = when (status) {
            PaymentStatus.PAID -> PAID
            PaymentStatus.NOT_PAID -> NOT_PAID
            PaymentStatus.IN_PAYMENT -> IN_PAYMENT
            PaymentStatus.FREE -> FREE
            PaymentStatus.UNKNOWN -> UNKNOWN
        }
    }
}
