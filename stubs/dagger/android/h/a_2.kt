// Stand-in for the minified name `dagger.android.h.a_2` of dagger.android.support.AndroidSupportInjection
// (com.google.dagger:dagger-android-support): a static facade, `b(fragment)` = inject(fragment).
package dagger.android.h

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

object a_2 {
    fun b(fragment: Fragment) = AndroidSupportInjection.inject(fragment)
}
