// Stand-in for a minified name of RxJava 2 (io.reactivex.functions.Predicate, whose test the code
// implements as a).
package d.a.x

import io.reactivex.functions.Predicate

interface j<T : Any> : Predicate<T> {
    fun a(t: T): Boolean
    override fun test(t: T): Boolean = a(t)
}
