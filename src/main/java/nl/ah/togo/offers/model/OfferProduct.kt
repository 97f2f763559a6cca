/*
 * Holds a product's id, name and image URL, each possibly null.
 */
package nl.ah.togo.offers.model

data class OfferProduct(
    val id: String?,
    val name: String?,
    val imageUrl: String?
)
