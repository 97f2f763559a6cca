// Stand-in for the minified name `retrofit2.adapter.rxjava2.g_2` of RxJava2CallAdapterFactory
// (com.squareup.retrofit2:adapter-rxjava2): a static facade, `d()` = RxJava2CallAdapterFactory.create().
package retrofit2.adapter.rxjava2

object g_2 {
    fun d(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
}
