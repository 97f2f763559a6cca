package nl.ah.togo.domain.util

import io.reactivex.subjects.Subject

/**
 * True when either hasComplete() or hasThrowable() holds; both emit helpers check this first.
 */
fun Subject<*>.isTerminated(): Boolean =
    hasComplete() || hasThrowable()

/**
 * After termination the error is dropped silently instead of being delivered.
 */
fun Subject<*>.emitErrorIfOpen(error: Throwable) {
    if (!isTerminated()) {
        onError(error)
    }
}

fun <T: Any> Subject<T>.emitNextIfOpen(value: T) {
    if (!isTerminated()) {
        onNext(value)
    }
}
