// Stand-in for a minified name of RxJava 2 (io.reactivex.schedulers.Schedulers).
package d.a.d0

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object a_2 {
    fun b(): Scheduler = Schedulers.io()
}
