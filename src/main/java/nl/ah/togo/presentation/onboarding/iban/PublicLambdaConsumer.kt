package nl.ah.togo.presentation.onboarding.iban

import d.a.x.g_2

class PublicLambdaConsumer<T>(private val callback: (T) -> Unit) : g_2<T> {
    override fun accept(t: T) {
        callback(t)
    }
}
