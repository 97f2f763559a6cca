/*
 * Gson model of one event in the fetchOffers list; the fields keep their defaults of null or false
 * when absent.
 */
package nl.ah.togo.data.promotion.personalised.network.model

import com.google.gson.annotations.SerializedName

class PersonalOfferEvent {

    @SerializedName("eventId")
    var eventId: String? = null

    @SerializedName("opened")
    var opened: Boolean = false

    @SerializedName("personalOffers")
    var personalOffers: List<PersonalisedOffer>? = null

}
