// Stand-in for a minified name of RxJava 2: d.a.x.i and d.a.x.i_2 name the same class
// (io.reactivex.functions.Function, see i_2.java).
package d.a.x

typealias i<T, R> = i_2<T, R>
