package nl.ah.togo.data.onboarding.address.response

import com.google.gson.s.c_2

class AddressResponse {

    @c_2("address")
    var address: Address? = null
        private set

    /**
     * This is an inner class, so each Address holds a reference to its enclosing AddressResponse.
     */
    inner class Address {
        @c_2("street")
        var street: String? = null
            private set

        @c_2("city")
        var city: String? = null
            private set
    }
}
