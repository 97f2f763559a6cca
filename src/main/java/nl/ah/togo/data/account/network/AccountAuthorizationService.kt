/*
 * Exchanges credentials for tokens at one form-encoded endpoint: login sends an authorization
 * code, refreshToken a refresh token, and each emits a single OAuthTokenResponse.
 */
package nl.ah.togo.data.account.network

import io.reactivex.Single
import nl.ah.togo.data.account.network.model.OAuthTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountAuthorizationService {

    /**
     * Code has no default and comes after the defaulted fields, so Kotlin callers must pass it by
     * name.
     */
    @FormUrlEncoded
    @POST("secure/oauth/token")
    fun login(@Field("grant_type") grant_type: String = "authorization_code",
              @Field("scope") scope: String = "",
              @Field("redirect_uri") redirect_uri: String = "nl.ah.togo://oauth2callback",
              @Field("code") code: String): Single<OAuthTokenResponse>

    @FormUrlEncoded
    @POST("secure/oauth/token")
    fun refreshToken(@Field("grant_type") grant_type: String = "refresh_token",
                     @Field("refresh_token") refresh_token: String): Single<OAuthTokenResponse>
}
