package nl.ah.togo.presentation.accountname

import d.a.x.g_2

/**
 * Wraps a function so a method reference can stand where g_2 is expected.
 */
internal class LambdaConsumer<T>(private val function: (T) -> Unit) : g_2<T> {
    override fun accept(item: T) = function(item)
}
