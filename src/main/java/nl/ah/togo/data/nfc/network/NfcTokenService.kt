package nl.ah.togo.data.nfc.network

import com.jalsanix.lunr.Response
import d.a.q
import nl.ah.togo.data.nfc.network.response.NfcTokenResponse
import retrofit2.v.f_2

/**
 * Remote source of NFC tokens. The call takes no arguments.
 */
interface NfcTokenService {

    @f_2("tokens")
    fun fetchNfcTokens(): q<Response<NfcTokenResponse>>
}
