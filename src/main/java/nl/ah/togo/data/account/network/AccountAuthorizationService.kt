package nl.ah.togo.data.account.network

import io.reactivex.Single
import nl.ah.togo.data.account.network.model.OAuthTokenResponse
import retrofit2.v.c_2
import retrofit2.v.e_2
import retrofit2.v.o

interface AccountAuthorizationService {

    /**
     * Exchanges an authorization code for tokens; redirect_uri must match the one used to obtain
     * the code.
     */
    @e_2
    @o("secure/oauth/token")
    fun login(@c_2("grant_type") grant_type: String = "authorization_code",
              @c_2("scope") scope: String = "",
              @c_2("redirect_uri") redirect_uri: String = "nl.ah.togo://oauth2callback",
              @c_2("code") code: String): Single<OAuthTokenResponse>

    /**
     * Same token endpoint as login, but sends only the refresh token.
     */
    @e_2
    @o("secure/oauth/token")
    fun refreshToken(@c_2("grant_type") grant_type: String = "refresh_token",
                     @c_2("refresh_token") refresh_token: String): Single<OAuthTokenResponse>
}
