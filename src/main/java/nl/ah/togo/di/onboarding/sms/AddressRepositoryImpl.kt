/*
 * Looks up an address by postal code and house number through the address service and turns each
 * response into a street and city pair for registerCard.
 */
package nl.ah.togo.di.onboarding.sms

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import io.reactivex.functions.Function
import nl.ah.togo.domain.card.repository.CardRegistrationApi
import nl.ah.togo.data.onboarding.address.AddressService
import nl.ah.togo.data.onboarding.address.response.AddressResponse

class AddressRepositoryImpl(private val addressService: AddressService) : CardRegistrationApi {
    override fun registerCard(postalCode: String, houseNumber: String): Observable<Pair<String, String>> {
        return addressService.getAddress(postalCode, houseNumber)
            .map(AddressMapper)
    }

    private object AddressMapper : Function<Response<AddressResponse>, Pair<String, String>> {
        override fun apply(t: Response<AddressResponse>): Pair<String, String> {
            // Missing data, address, street or city throws a NullPointerException inside map,
            // which ends the stream with that error.
            val address = t.data!!.address!!
            return Pair(address.street!!, address.city!!)
        }
    }
}
