/*
 * Gson model for the address lookup reply. Street and city are nested under an address object, and
 * each stays null when the payload leaves it out.
 */
package nl.ah.togo.data.onboarding.address.response

import com.google.gson.annotations.SerializedName

class AddressResponse {

    @SerializedName("address")
    var address: Address? = null
        private set

    inner class Address {
        @SerializedName("street")
        var street: String? = null
            private set

        @SerializedName("city")
        var city: String? = null
            private set
    }
}
