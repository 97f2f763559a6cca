/*
 * Request body for rateOffer that sends the ratings under the JSON key personalOffers.
 */
package nl.ah.togo.data.promotion.personalised.network.request

import com.google.gson.annotations.SerializedName

data class RatePersonalisedOfferRequest(
    @SerializedName("personalOffers") val ratings: List<RatingBodyRequest>?
)
