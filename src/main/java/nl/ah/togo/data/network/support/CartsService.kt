/*
 * Retrofit interface for the carts endpoint, returning an RxJava Single for each call;
 * BasketStatus holds the values for its basketStatus query.
 */
package nl.ah.togo.data.network.support

import com.jalsanix.lunr.Response
import io.reactivex.Single
import nl.ah.togo.data.network.response.CartsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CartsService {

    @GET("customer-accounts/carts")
    fun fetchCarts(
        @Query("basketStatus") basketStatus: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100000
    ): Single<Response<CartsResponse>>

    enum class BasketStatus(val parameter: String) {
        ACTIVE("active"),
        HISTORICAL("historical")
    }
}
