/*
 * Keeps the cart lock refreshed by calling resetCartLock on an IO thread in a loop. After each
 * completion it waits three seconds and runs again, and after each error it waits a delay taken
 * from a bounded counter before resubscribing. Starting a loop disposes the previous one, so at
 * most one loop runs at a time. scheduleUpdate starts a loop later from the main Handler, and
 * cancel stops the current loop.
 */
package nl.ah.togo.presentation.basket

import android.os.Handler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import nl.ah.togo.backoff.BoundedCounter
import nl.ah.togo.alcohollock.CartLockResetUseCase
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CartUpdater(private val cartDataSource: CartLockResetUseCase) {

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so the first use
     * must come from a thread that has one.
     */
    private val mainHandler: Handler by lazy {
        Handler()
    }
    private val retryPolicy by lazy {
        BoundedCounter(max = RETRY_LIMIT)
    }
    private var updateDisposable: Disposable? = null

    fun retryUpdate() = updateCart()

    fun scheduleUpdate(delayMillis: Long) {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ retryUpdate() }, delayMillis)
    }

    fun cancel() {
        updateDisposable?.dispose()
    }

    private fun updateCart() {
        updateDisposable?.dispose()
        updateDisposable =
            cartDataSource
                .resetCartLock()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    Timber.e(it.cause)
                    retryPolicy.increment()
                }
                // run the update again a fixed time after each completion
                .repeatWhen { completions -> completions.delay(REPEAT_DELAY_SECONDS, TimeUnit.SECONDS) }
                // retry a failed update after the retry policy's delay
                .retryWhen { errors -> errors.delay(retryPolicy.getCurrent(), retryPolicy.unit) }
                .subscribe({ Timber.i("Cart successfully updated") }, { Timber.w("Cart updating failed") })
    }

    private companion object {
        const val RETRY_LIMIT = 3L
        const val REPEAT_DELAY_SECONDS = 3L
    }
}
