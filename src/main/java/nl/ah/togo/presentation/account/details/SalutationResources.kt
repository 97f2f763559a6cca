/*
 * Backs SalutationProvider with Android string resources read through the given Context. Each call
 * looks the string up again.
 */
package nl.ah.togo.presentation.account.details

import android.content.Context
import nl.ah.togo.R

/**
 * Fetches the salutation resources
 * */
class SalutationResources(
    private val context: Context
) : SalutationProvider {
    override fun getMaleSalutation(): String {
        return context.getString(R.string.account_details_gender_male_salutation)
    }

    override fun getFemaleSalutation(): String {
        return context.getString(R.string.account_details_gender_female_salutation)
    }

}
