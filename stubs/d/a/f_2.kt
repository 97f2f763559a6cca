// Stand-in for a minified name of RxJava 2 (io.reactivex.Flowable).
package d.a

typealias f_2<T> = io.reactivex.Flowable<T>
