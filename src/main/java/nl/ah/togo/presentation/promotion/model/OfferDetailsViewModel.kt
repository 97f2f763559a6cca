/*
 * Carries an offer's details through Android parcels. PaperParcel generates
 * PaperParcelOfferDetailsViewModel, which writes and reads every constructor field, and the
 * companion exposes its CREATOR.
 */
package nl.ah.togo.presentation.promotion.model

import android.os.Parcelable
import nl.ah.togo.offers.model.DiscountType
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
open class OfferDetailsViewModel(
    val expirationText: String?,
    val id: String?,
    val title: String?,
    val eventId: String?,
    val isSingleProduct: Boolean,
    val imageUrl: String?,
    val description: String?,
    val offerType: DiscountType?,
    val value: Int,
    val isExpired: Boolean,
    val productImageUrls: List<String>?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsViewModel> = PaperParcelOfferDetailsViewModel.CREATOR
    }
}
