package nl.ah.togo.domain.util

import d.a.e0.c_2

/**
 * True when either hasComplete() or hasThrowable() holds; both emit helpers check this first.
 */
fun c_2<*>.isTerminated(): Boolean =
    hasComplete() || hasThrowable()

/**
 * After termination the error is dropped silently instead of being delivered.
 */
fun c_2<*>.emitErrorIfOpen(error: Throwable) {
    if (!isTerminated()) {
        onError(error)
    }
}

fun <T: Any> c_2<T>.emitNextIfOpen(value: T) {
    if (!isTerminated()) {
        onNext(value)
    }
}
