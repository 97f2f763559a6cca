/*
 * Supplies the string repeated once for each hidden IBAN character.
 */
package nl.ah.togo.presentation.profile.bankdetails

interface MaskCharacterProvider {

    fun getMaskCharacter(): String
}
