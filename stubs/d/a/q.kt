// Stand-in for a minified name of RxJava 2 (io.reactivex.Single).
package d.a

typealias q<T> = io.reactivex.Single<T>
