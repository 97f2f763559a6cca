/*
 * Shared singleton for a cart with blank id and name, no products, zero counts, no message and
 * closed.
 */
package nl.ah.togo.cart.model

object EmptyShoppingCart : ShoppingCart( "" , "" , listOf(), 0, 0, 0, 0, null, listOf(), false)
