/*
 * Gson model of an SMS code check, with isValid false unless the JSON sets it.
 */
package nl.ah.togo.data.onboarding.sms.response

import com.google.gson.annotations.SerializedName

class SmsCodeResponse {

    @SerializedName("valid")
    var isValid = false
        private set
}
