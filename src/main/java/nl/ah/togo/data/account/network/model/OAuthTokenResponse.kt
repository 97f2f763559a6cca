/*
 * Gson model of an OAuth token response that maps snake_case JSON keys onto camelCase properties;
 * expiresIn reads 0 when absent.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

class OAuthTokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("scope")
    val scope: String?
)
