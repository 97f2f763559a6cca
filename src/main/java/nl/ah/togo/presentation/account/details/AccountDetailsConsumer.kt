package nl.ah.togo.presentation.account.details

import d.a.x.g_2

/**
 * Adapts a Kotlin function to a consumer
 * */
internal class AccountDetailsConsumer<T>(private val function: (T) -> Any?) :
    g_2<T> {
    /**
     * The function's result is discarded; only its side effect counts.
     */
    override fun accept(t: T) {
        function(t)
    }

}
