package nl.ah.togo.presentation.basket

import io.reactivex.functions.Consumer

/**
 * Lets method references such as ::onCartFetched be passed where a Consumer is expected. Each value
 * goes unchanged to the callback.
 */
internal class CallbackConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = callback(t)
}
