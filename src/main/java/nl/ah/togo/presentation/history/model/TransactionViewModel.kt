/*
 * Holds one transaction's display data: texts, status, products and cart summary. It is made
 * parcelable with PaperParcel so the widget can put it in an intent extra.
 */
package nl.ah.togo.presentation.history.model

import android.os.Parcelable
import android.text.SpannableString
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel
import nl.ah.togo.presentation.cart.model.ProductViewModel
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TransactionViewModel(
    val id: String?,
    val transactionHeader: SpannableString?,
    val transactionDateTime: String?,
    val storeName: String?,
    val totalPriceText: String?,
    val status: TransactionStatus?,
    val products: List<ProductViewModel>?,
    val cartSummaryViewModel: CartSummaryViewModel?,
    val stampsRedeemed: Boolean
) : PaperParcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionViewModel> = PaperParcelTransactionViewModel.CREATOR
    }
}
