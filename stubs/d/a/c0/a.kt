// Stand-in for a minified name of RxKotlin 2 (the extension io.reactivex.rxkotlin.addTo).
package d.a.c0

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

fun Disposable.a(compositeDisposable: CompositeDisposable): Disposable = addTo(compositeDisposable)
