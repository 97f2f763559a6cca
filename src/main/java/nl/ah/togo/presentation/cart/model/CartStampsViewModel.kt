/*
 * Parcelable holder for the two optional texts of a cart stamps line, with its creator supplied by
 * PaperParcel's generated class.
 */
package nl.ah.togo.presentation.cart.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CartStampsViewModel(
    val productText: String?,
    val deltaText: String?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartStampsViewModel> = PaperParcelCartStampsViewModel.CREATOR
    }
}
