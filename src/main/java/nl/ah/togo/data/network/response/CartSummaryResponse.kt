package nl.ah.togo.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * Amounts are Ints. Gson leaves missing numbers at 0 and a missing flag false.
 */
data class CartSummaryResponse(
    @SerializedName("totalPrice") val totalPrice: Int,
    @SerializedName("totalDiscount") val totalDiscount: Int,
    @SerializedName("totalPriceBeforeDiscount") val totalPriceBeforeDiscount: Int,
    @SerializedName("discountProcessed") val discountProcessed: Boolean
)
