// Stand-in for a minified name of RxJava 2 (io.reactivex.functions.Action); a and a_2 name the same class.
package d.a.x

typealias a = io.reactivex.functions.Action
typealias a_2 = io.reactivex.functions.Action
