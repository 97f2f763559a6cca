/*
 * Declares the Retrofit endpoint that fetches the NFC token data as one reactive Response
 * emission.
 */
package nl.ah.togo.data.nfc.network

import com.jalsanix.lunr.Response
import io.reactivex.Single
import nl.ah.togo.data.nfc.network.response.NfcTokenResponse
import retrofit2.http.GET

interface NfcTokenService {

    @GET("tokens")
    fun fetchNfcTokens(): Single<Response<NfcTokenResponse>>
}
