// Stand-in for the minified name `retrofit2.u.a.a_2` of retrofit2.converter.gson.GsonConverterFactory
// (com.squareup.retrofit2:converter-gson): a static facade, `f()` = GsonConverterFactory.create().
package retrofit2.u.a

import retrofit2.converter.gson.GsonConverterFactory

object a_2 {
    fun f(): GsonConverterFactory = GsonConverterFactory.create()
}
