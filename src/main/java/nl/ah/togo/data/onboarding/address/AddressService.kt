/*
 * Declares a Retrofit lookup that turns a zip code and house number into an address. They are sent
 * as the zip and housenumber query parameters.
 */
package nl.ah.togo.data.onboarding.address

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import nl.ah.togo.data.onboarding.address.response.AddressResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressService {

    @GET("addresses")
    fun getAddress(@Query("zip") zip: String, @Query("housenumber") houseNumber: String): Observable<Response<AddressResponse>>
}
