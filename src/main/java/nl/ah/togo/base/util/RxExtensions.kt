package nl.ah.togo.base.util

import d.a.b_2
import d.a.k
import d.a.q

/**
 * Each helper makes a single call on its receiver and returns that call's result.
 */
fun b_2.observeOnMainCompletable() =
        observeOn(d.a.v.c.a_2.a())

fun <T : Any> k<T>.observeOnMainObservable() =
        observeOn(d.a.v.c.a_2.a())

fun <T : Any> q<T>.observeOnMainSingle() =
        observeOn(d.a.v.c.a_2.a())

fun b_2.subscribeOnIoCompletable() =
        subscribeOn(d.a.d0.a_2.b())

fun <T : Any> k<T>.subscribeOnIoObservable() =
        subscribeOn(d.a.d0.a_2.b())

fun <T : Any> q<T>.subscribeOnIoSingle() =
        subscribeOn(d.a.d0.a_2.b())
