// Stand-ins for the minified names `dagger.android.h.*` of dagger.android.support
// (com.google.dagger:dagger-android-support): typealiases of the base classes the code extends.
package dagger.android.h

typealias b = dagger.android.support.DaggerAppCompatActivity
typealias b_2 = dagger.android.support.DaggerAppCompatActivity
typealias d_2 = dagger.android.support.DaggerDialogFragment
typealias f_2 = dagger.android.support.DaggerFragment
