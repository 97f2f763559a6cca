/*
 * Gson request body that sends the phone number under the key phone_number.
 */
package nl.ah.togo.data.network.request

import com.google.gson.annotations.SerializedName

class PhoneNumberRequest(
    @SerializedName(value = "phone_number")
    private val phoneNumber: String
)
