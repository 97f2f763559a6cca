/*
 * Gson model of a product in an offer; the JSON key nasaNr maps to nasaNumber.
 */
package nl.ah.togo.data.promotion.personalised.network.model

import com.google.gson.annotations.SerializedName

class ProductDetails {
    @SerializedName("nasaNr")
    var nasaNumber: String? = null
    @SerializedName("description")
    var description: String? = null
}
