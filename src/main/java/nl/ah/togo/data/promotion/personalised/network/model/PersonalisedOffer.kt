/*
 * Gson model of one personal offer with its products, expiry, status and pricing. Every field is
 * nullable and stays null when the JSON lacks it.
 */
package nl.ah.togo.data.promotion.personalised.network.model

import com.google.gson.annotations.SerializedName

class PersonalisedOffer {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("expirationTimestamp")
    var expirationTimestamp: Long? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("subtitle")
    var subtitle: String? = null
    @SerializedName("products")
    var products: List<ProductDetails>? = null
    /**
     * Percent, cents-off and fixed-price values are separate nullable fields next to discountType.
     * The class does not check that they agree.
     */
    @SerializedName("discountInPercent")
    var discountInPercent: Int? = null
    @SerializedName("discountInCents")
    var discountInCents: Int? = null
    @SerializedName("fixedPriceCents")
    var fixedPriceCents: Int? = null
    @SerializedName("discountType")
    var discountType: String? = null
}
