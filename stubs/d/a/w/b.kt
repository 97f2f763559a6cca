// Stand-in for a minified name of RxJava 2 (io.reactivex.disposables.Disposable); b and b_2 name the same class.
package d.a.w

typealias b = io.reactivex.disposables.Disposable
typealias b_2 = io.reactivex.disposables.Disposable
