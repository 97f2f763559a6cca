/*
 * A name in three nullable parts that Gson fills by key; a missing key leaves its part null.
 */
package nl.ah.togo.data.account.network.model

import com.google.gson.annotations.SerializedName

class CustomerName(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("middleName")
    val middleName: String?,
    @SerializedName("lastName")
    val lastName: String?
)
