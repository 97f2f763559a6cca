package logging.errors

import timber.log.Timber

/**
 * Logs a failure the caller has already handled; nothing is rethrown.
 */
object ErrorLogger {
    fun log(error: Throwable) {
        Timber.e(error)
    }
}
