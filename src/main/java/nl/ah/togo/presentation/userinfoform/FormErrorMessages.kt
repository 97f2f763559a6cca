package nl.ah.togo.presentation.userinfoform

/**
 * Error texts of the account forms. ResourceFormErrors reads them from string resources; the Alt and
 * Empty getters are the messages for a required field left empty.
 */
interface FormErrorMessages {

    fun getFirstNameError(): String

    fun getFirstNameErrorAlt(): String

    fun getLastNameError(): String

    fun getLastNameErrorAlt(): String

    fun getEmailError(): String

    fun getEmailInUseError(): String

    fun getEmailEmptyError(): String

    fun getPasswordError(): String

    fun getPasswordEmptyError(): String

    fun getConsentError(): String

    fun getGenderError(): String

    fun getPhoneNumberError(): String

    fun getDateOfBirthError(): String

    fun getDateOfBirthEmptyError(): String

    fun getAddressError(): String

    fun getAddressEmptyError(): String

    fun getPhoneNumberEmptyError(): String

    fun getStreetNameError(): String

    fun getStreetNameErrorAlt(): String

    fun getCityError(): String

    fun getCityErrorAlt(): String
}
