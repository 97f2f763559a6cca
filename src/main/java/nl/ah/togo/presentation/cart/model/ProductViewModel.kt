/*
 * Parcelable cart product line with an optional id and description, a quantity, an integer total
 * price and a discount flag. PaperParcel's generated class supplies the creator.
 */
package nl.ah.togo.presentation.cart.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ProductViewModel(
    val id: String?,
    val description: String?,
    val quantity: Int,
    val totalPrice: Int,
    val isDiscounted: Boolean
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductViewModel> = PaperParcelProductViewModel.CREATOR
    }
}
