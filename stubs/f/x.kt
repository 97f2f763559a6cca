// Stand-in for the minified name `f.x` of okhttp3.OkHttpClient (com.squareup.okhttp3:okhttp),
// as Kotlin uses it: a typealias. Java files import okhttp3.OkHttpClient itself.
package f

typealias x = okhttp3.OkHttpClient
