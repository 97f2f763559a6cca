package nl.ah.togo.presentation.home

import d.a.x.g

/**
 * Wraps a Kotlin lambda as a g, so presenter callbacks can be plain functions.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : g<T> {
    override fun accept(t: T) {
        function(t)
    }
}
