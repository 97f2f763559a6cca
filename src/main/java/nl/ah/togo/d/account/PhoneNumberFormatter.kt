package nl.ah.togo.d.account

/**
 * Example: "0612345678" becomes "+31612345678"; any other input, including an empty string, is
 * returned unchanged.
 */
class PhoneNumberFormatter {

    // Numbers starting with "06" get the "+31" country prefix instead of the leading zero
    fun format(phoneNumber: String): String =
        if (phoneNumber.take(2) == "06") "+31" + phoneNumber.drop(1) else phoneNumber

}
