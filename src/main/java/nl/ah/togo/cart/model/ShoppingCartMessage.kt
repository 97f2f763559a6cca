/*
 * Message shown on a cart, with a relevance flag, colour and texts.
 */
package nl.ah.togo.cart.model

data class ShoppingCartMessage(
        val isRelevant: Boolean,
        val colorHex: String,
        val acknowledgeText: String,
        val bodyText: String
)
