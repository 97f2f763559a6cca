// Stand-in for a minified name of RxJava 2 (io.reactivex.Observable).
package d.a

typealias k<T> = io.reactivex.Observable<T>
