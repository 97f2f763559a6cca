// Stand-in for a minified name of RxKotlin 2 (the file facade of io.reactivex.rxkotlin.addTo).
package d.a.c0

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

object a_2 {
    fun a(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)
}
