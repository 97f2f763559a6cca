package nl.ah.togo.presentation.home

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda as a Consumer, so presenter callbacks can be plain functions.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
