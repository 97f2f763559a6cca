/*
 * RxJava Function that reduces a carts response to its first cart child.
 */
package nl.ah.togo.data.cart

import com.jalsanix.lunr.Response
import io.reactivex.functions.Function
import nl.ah.togo.data.network.response.CartChildResponse
import nl.ah.togo.data.network.response.CartsResponse

object CartResponseMapper : Function<Response<CartsResponse>, CartChildResponse> {

    /**
     * A null data field, a null cart or an empty list all throw, which turns the stream into an
     * error.
     */
    @Throws(EmptyShoppingCartException::class)
    override fun apply(response: Response<CartsResponse>) =
        response.data?.cart?.firstOrNull() ?: throw EmptyShoppingCartException()
}
