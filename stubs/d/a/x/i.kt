// Stand-in for a minified name of RxJava 2 (io.reactivex.functions.Function, whose apply the code
// implements as a); i and i_2 name the same class.
package d.a.x

import io.reactivex.functions.Function

interface i_2<T : Any, R : Any> : Function<T, R> {
    fun a(t: T): R
    override fun apply(t: T): R = a(t)
}

typealias i<T, R> = i_2<T, R>
