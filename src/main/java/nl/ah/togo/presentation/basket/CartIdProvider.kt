/*
 * Supplies the current cart identifier as a non-null String.
 */
package nl.ah.togo.presentation.basket

interface CartIdProvider {
    fun getCartId(): String
}
