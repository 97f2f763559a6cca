/*
 * Gson model of a customer profile in which every field is nullable; the nested classes mirror a
 * JSON layout where cards sit under _embedded, then cards, then _embedded again, then items.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

class CustomerResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("name")
    val name: CustomerName?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("emailAddress")
    val emailAddress: String?,
    @SerializedName("address")
    val address: AddressResponse?,
    @SerializedName("_embedded")
    val embedded: CustomerEmbedded?
) {

    class CustomerEmbedded(
        @SerializedName("cards")
        val cards: CardsEmbedded?
    )

    class CardsEmbedded(
        @SerializedName("_embedded")
        val embedded: CardItems?
    )

    /**
     * Items are typed as Any, so Gson fills the list with maps, lists or primitives rather than
     * with a card model.
     */
    class CardItems(
        @SerializedName("items")
        val items: List<Any>?
    )
}
