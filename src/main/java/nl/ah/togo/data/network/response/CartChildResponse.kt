package nl.ah.togo.data.network.response

import com.google.gson.annotations.SerializedName
import nl.ah.togo.cart.model.Product
import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.cart.model.ShoppingCartMessage
import nl.ah.togo.data.cart.response.CartSavingCardResponse
import java.util.concurrent.TimeUnit

data class CartChildResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("store") val store: StoreResponse?,
    @SerializedName("products") val products: List<ProductResponse>?,
    @SerializedName("summary") val summary: CartSummaryResponse?,
    @SerializedName("status") val status: String?,
    @SerializedName("lastUpdated") val lastUpdated: Long,
    @SerializedName("startTimestamp") val startTimestamp: Long,
    @SerializedName("popup") val popup: PopupResponse?,
    @SerializedName("alcoholLock") val alcoholLock: Boolean,
    @SerializedName("savingsCards") val savingsCards: List<CartSavingCardResponse>?
) {

    /**
     * Every nullable field read here except popup is forced with !!, so a missing id, store name,
     * product list, summary, savings card list, or product id or description throws a
     * NullPointerException.
     */
    fun toDomain() = ShoppingCart(
        id = id!!,
        name = store!!.name!!,
        products = products!!.map {
            Product(
                id = it.id!!,
                description = it.description!!,
                price = it.price,
                quantity = it.quantity,
                isDiscounted = it.isDiscounted
            )
        },
        totalItems = summary!!.totalPriceBeforeDiscount,
        maxItems = summary.totalDiscount,
        minItems = summary.totalPrice,
        lastUpdated = TimeUnit.SECONDS.toMillis(lastUpdated),
        message = popup?.let { ShoppingCartMessage(it.show, it.color!!, it.acknowledge!!, it.text!!) },
        promotions = savingsCards!!.map(CartSavingCardResponse::toDomain),
        open = alcoholLock
    )
}
