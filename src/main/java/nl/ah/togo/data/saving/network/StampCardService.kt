/*
 * Retrofit interface that fetches the list of saving cards as a single RxJava emission.
 */
package nl.ah.togo.data.saving.network

import io.reactivex.Single
import nl.ah.togo.stampcard.response.StampCardResponse
import retrofit2.http.GET

interface StampCardService {
    @GET("customer-accounts/saving-cards")
    fun fetchStampCards(): Single<List<StampCardResponse>>
}
