/*
 * Abstracts where throwables get reported; CrashlyticsErrorReporter implements it.
 */
package nl.ah.togo.crashlog

interface ErrorReporter {
    fun reportError(throwable: Throwable)
}
