/*
 * Forwards each reported throwable to Crashlytics as a non-fatal exception; the Crashlytics
 * instance is fetched lazily on the first report.
 */
package nl.ah.togo.crashlog

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports errors to Firebase Crashlytics
 */
class CrashlyticsErrorReporter : ErrorReporter {

    private val crashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    override fun reportError(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
