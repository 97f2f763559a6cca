// Stand-in for a minified name of RxJava 2 (io.reactivex.subjects.Subject).
package d.a.e0

typealias c_2<T> = io.reactivex.subjects.Subject<T>
