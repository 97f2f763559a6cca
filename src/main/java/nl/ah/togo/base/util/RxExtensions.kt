/*
 * Wraps the two scheduler choices used with RxJava for Completable, Observable and Single. The
 * subscribeOnIo helpers run upstream work on the IO scheduler, and the observeOnMain helpers
 * deliver results on the Android main thread. Where a chain uses both, subscribeOn's position does
 * not matter, while observeOn affects only the operators after it.
 */
package nl.ah.togo.base.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each helper makes a single call on its receiver and returns that call's result.
 */
fun Completable.observeOnMainCompletable() =
        observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnMainObservable() =
        observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMainSingle() =
        observeOn(AndroidSchedulers.mainThread())

fun Completable.subscribeOnIoCompletable() =
        subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.subscribeOnIoObservable() =
        subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.subscribeOnIoSingle() =
        subscribeOn(Schedulers.io())
