// Stand-in for a minified name of RxKotlin 2 (io.reactivex.rxkotlin.Observables).
package d.a.c0

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

object b {
    // zip: its caller pairs each cart with the alcohol-lock flag of that same cart
    fun <T1 : Any, T2 : Any> c(source1: Observable<T1>, source2: Observable<T2>): Observable<Pair<T1, T2>> =
        Observables.zip(source1, source2)
}
