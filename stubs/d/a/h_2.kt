// Stand-in for a minified name of RxJava 2 (io.reactivex.Maybe).
package d.a

typealias h_2<T> = io.reactivex.Maybe<T>
