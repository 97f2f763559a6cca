// Stand-in for a minified name of RxJava 2 (io.reactivex.disposables.CompositeDisposable); a and a_2 name the same class.
package d.a.w

typealias a = io.reactivex.disposables.CompositeDisposable
typealias a_2 = io.reactivex.disposables.CompositeDisposable
