// Stand-ins for the minified names `retrofit2.v.*` of Retrofit's retrofit2.http annotations
// (com.squareup.retrofit2:retrofit): typealiases, so Retrofit reads the real annotations.
package retrofit2.v

typealias a_2 = retrofit2.http.Body
typealias c_2 = retrofit2.http.Field
typealias e_2 = retrofit2.http.FormUrlEncoded
typealias f_2 = retrofit2.http.GET
typealias n = retrofit2.http.PATCH
typealias o = retrofit2.http.POST
typealias t = retrofit2.http.Query
