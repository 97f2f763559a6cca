// Stand-in for a minified name of RxAndroid 2 (io.reactivex.android.schedulers.AndroidSchedulers).
package d.a.v.c

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Scheduler

object a_2 {
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
