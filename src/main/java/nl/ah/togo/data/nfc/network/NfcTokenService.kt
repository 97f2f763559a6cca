package nl.ah.togo.data.nfc.network

import com.jalsanix.lunr.Response
import io.reactivex.Single
import nl.ah.togo.data.nfc.network.response.NfcTokenResponse
import retrofit2.v.f_2

/**
 * Remote source of NFC tokens. The call takes no arguments.
 */
interface NfcTokenService {

    @f_2("tokens")
    fun fetchNfcTokens(): Single<Response<NfcTokenResponse>>
}
