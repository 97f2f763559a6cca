package nl.ah.togo.presentation.account.details

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to a consumer
 * */
internal class AppFeaturesConsumer<T>(private val function: (T) -> Any?) :
    Consumer<T> {
    /**
     * Any value the function returns is ignored.
     */
    override fun accept(t: T) {
        function(t)
    }

}
