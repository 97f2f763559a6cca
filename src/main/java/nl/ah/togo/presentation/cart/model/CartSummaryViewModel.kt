/*
 * Parcelable cart totals: a product count and three integer prices. The creator comes from
 * PaperParcel's generated PaperParcelCartSummaryViewModel.
 */
package nl.ah.togo.presentation.cart.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CartSummaryViewModel(
    val productsCount: Int,
    val subtotalPrice: Int,
    val discountTotalPrice: Int,
    val totalPrice: Int
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSummaryViewModel> = PaperParcelCartSummaryViewModel.CREATOR
    }
}
