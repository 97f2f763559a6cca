/*
 * Screen operations the presenter and loader use to fill in name and gender, flag invalid fields
 * and toggle loading.
 */
package nl.ah.togo.presentation.accountname

import nl.ah.togo.generic.ui.gender.GenderViewModel

interface NameGenderView {
    fun setNames(firstName: String, lastName: String)
    fun setGender(gender: GenderViewModel)
    fun showGenderError()
    fun showFirstNameError()
    fun showLastNameError()
    fun showLoading()
    fun hideLoading()
}
