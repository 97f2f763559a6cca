/*
 * Retrofit interface for personal offer endpoints, using RxJava types for results. fetchOffers
 * lists offer events, and fetchOffer loads the offers of one event by its id. rateOffer posts
 * feedback for an event. The paths have no leading slash, so they resolve against the client's
 * base URL.
 */
package nl.ah.togo.data.promotion.personalised.network

import io.reactivex.Completable
import io.reactivex.Single
import nl.ah.togo.data.promotion.personalised.network.model.PersonalOfferEvent
import nl.ah.togo.data.promotion.personalised.network.model.PersonalOffersResponse
import nl.ah.togo.data.promotion.personalised.network.request.RatePersonalisedOfferRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PersonalisedService {

    @GET("customer-accounts/personal-offers")
    fun fetchOffers(): Single<List<PersonalOfferEvent>>

    @GET("customer-accounts/personal-offers/{eventId}")
    fun fetchOffer(@Path("eventId") id: String): Single<PersonalOffersResponse>

    /**
     * The eventId path segment names the rated event; the Completable carries no response body,
     * only success or error.
     */
    @POST("customer-accounts/personal-offers/{eventId}/feedback")
    fun rateOffer(@Path("eventId") id: String, @Body body: RatePersonalisedOfferRequest): Completable
}
