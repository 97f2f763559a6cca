// Stand-in for the minified name `i.a.a` of timber.log.Timber (com.jakewharton.timber:timber):
// a static facade with the four calls the code makes, each forwarding to the real Timber.
package i.a

import timber.log.Timber

object a {
    fun a(message: String?) {
        Timber.d(message)
    }

    fun c(t: Throwable?) {
        Timber.e(t)
    }

    fun d(t: Throwable?, message: String?) {
        Timber.e(t, message)
    }

    fun e(message: String?) {
        Timber.i(message)
    }
}
