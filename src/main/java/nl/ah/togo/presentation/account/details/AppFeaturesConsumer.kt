package nl.ah.togo.presentation.account.details

import d.a.x.g_2

/**
 * Adapts a Kotlin function to a consumer
 * */
internal class AppFeaturesConsumer<T>(private val function: (T) -> Any?) :
    g_2<T> {
    /**
     * Any value the function returns is ignored.
     */
    override fun accept(t: T) {
        function(t)
    }

}
