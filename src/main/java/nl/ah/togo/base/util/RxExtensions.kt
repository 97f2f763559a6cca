package nl.ah.togo.base.util

import d.a.b_2
import d.a.k
import d.a.q

/**
 * Each helper makes a single call on its argument and returns that call's result.
 */
fun observeOnMainCompletable(completable: b_2) =
        completable.o(d.a.v.c.a_2.a())

fun <T : Any> observeOnMainObservable(observable: k<T>) =
        observable.G(d.a.v.c.a_2.a())

fun <T : Any> observeOnMainSingle(single: q<T>) =
        single.r(d.a.v.c.a_2.a())

fun subscribeOnIoCompletable(completable: b_2) =
        completable.w(d.a.d0.a_2.b())

fun <T : Any> subscribeOnIoObservable(observable: k<T>) =
        observable.N(d.a.d0.a_2.b())

fun <T : Any> subscribeOnIoSingle(single: q<T>) =
        single.w(d.a.d0.a_2.b())
