package nl.ah.togo.presentation.account.details

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to a consumer
 * */
internal class AccountDetailsConsumer<T>(private val function: (T) -> Any?) :
    Consumer<T> {
    /**
     * The function's result is discarded; only its side effect counts.
     */
    override fun accept(t: T) {
        function(t)
    }

}
