// Stand-in for a minified name of RxJava 2 (io.reactivex.functions.Consumer); g and g_2 name the same class.
package d.a.x

typealias g<T> = io.reactivex.functions.Consumer<T>
typealias g_2<T> = io.reactivex.functions.Consumer<T>
