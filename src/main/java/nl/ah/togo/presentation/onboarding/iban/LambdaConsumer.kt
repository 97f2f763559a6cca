/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each value.
 */
package nl.ah.togo.presentation.onboarding.iban

import io.reactivex.functions.Consumer

class LambdaConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        callback(t)
    }
}
