/*
 * Port that keeps the phone number and accepts null.
 */
package nl.ah.togo.d.account.port

interface PhoneNumberStore {
    fun setPhoneNumber(phoneNumber: String?)
}
