// Stand-in: the minified name `b.b.a.a_2` the code uses for Picasso's OkHttp3Downloader.
package b.b.a

typealias a_2 = com.squareup.picasso.OkHttp3Downloader
