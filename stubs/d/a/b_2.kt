// Stand-in for a minified name of RxJava 2 (io.reactivex.Completable).
package d.a

typealias b_2 = io.reactivex.Completable
