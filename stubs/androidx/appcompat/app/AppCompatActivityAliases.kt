// Stand-in: the minified names `c` and `c_2` the code uses for androidx AppCompatActivity.
package androidx.appcompat.app

typealias c = AppCompatActivity
typealias c_2 = AppCompatActivity
