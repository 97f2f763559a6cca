package nl.ah.togo.presentation.accountname

import io.reactivex.functions.Consumer

/**
 * Wraps an error handler so a method reference can stand where Consumer of Throwable is expected.
 */
internal class LambdaErrorConsumer(private val function: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(item: Throwable) = function(item)
}
