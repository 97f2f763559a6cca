// Stand-in for the minified name `i.a.a_2` of timber.log.Timber (com.jakewharton.timber:timber):
// a static facade with the five calls the code makes, each forwarding to the real Timber.
package i.a

import timber.log.Timber

object a_2 {
    fun a(message: String?) {
        Timber.d(message)
    }

    fun b(message: String?) {
        Timber.w(message)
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
