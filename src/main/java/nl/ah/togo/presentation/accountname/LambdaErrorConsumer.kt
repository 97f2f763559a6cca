package nl.ah.togo.presentation.accountname

import d.a.x.g_2

/**
 * Wraps an error handler so a method reference can stand where g_2 of Throwable is expected.
 */
internal class LambdaErrorConsumer(private val function: (Throwable) -> Unit) : g_2<Throwable> {
    override fun accept(item: Throwable) = function(item)
}
