/*
 * Supplies the gendered salutations placed before the account holder's name.
 */
package nl.ah.togo.presentation.account.details

interface SalutationProvider {

    fun getMaleSalutation(): String

    fun getFemaleSalutation(): String
}
