package nl.ah.togo.presentation.basket

import d.a.x.g_2

/**
 * Lets method references such as ::onCartFetched be passed where a g_2 is expected. Each value
 * goes unchanged to the callback.
 */
internal class CallbackConsumer<T>(private val callback: (T) -> Unit) : g_2<T> {
    override fun accept(t: T) = callback(t)
}
