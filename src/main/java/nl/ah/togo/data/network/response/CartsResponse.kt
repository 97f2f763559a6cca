/*
 * Top-level carts response; Gson leaves the cart list null when the key is absent.
 */
package nl.ah.togo.data.network.response

import com.google.gson.annotations.SerializedName

data class CartsResponse(
    @SerializedName("cart") val cart: List<CartChildResponse>?
)
