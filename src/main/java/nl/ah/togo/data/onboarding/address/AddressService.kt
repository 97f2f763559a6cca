package nl.ah.togo.data.onboarding.address

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import nl.ah.togo.data.onboarding.address.response.AddressResponse
import retrofit2.v.f_2
import retrofit2.v.t

interface AddressService {

    /**
     * Zip and house number go out as query values named "zip" and "housenumber".
     */
    @f_2("addresses")
    fun getAddress(@t("zip") zip: String, @t("housenumber") houseNumber: String): Observable<Response<AddressResponse>>
}
