package nl.ah.togo.presentation.accountname

import io.reactivex.functions.Consumer

/**
 * Wraps a function so a method reference can stand where Consumer is expected.
 */
internal class LambdaConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(item: T) = function(item)
}
