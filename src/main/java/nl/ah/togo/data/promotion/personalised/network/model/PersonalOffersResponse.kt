/*
 * Gson model returned by fetchOffer; personalOffers stays null if the JSON omits it.
 */
package nl.ah.togo.data.promotion.personalised.network.model

import com.google.gson.annotations.SerializedName

class PersonalOffersResponse {
    @SerializedName("personalOffers")
    var personalOffers: List<PersonalisedOffer>? = null
}
