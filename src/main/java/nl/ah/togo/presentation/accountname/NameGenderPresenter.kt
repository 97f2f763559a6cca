/*
 * Calls the name and gender screen makes on its presenter: lifecycle, reload and submit.
 */
package nl.ah.togo.presentation.accountname

import nl.ah.togo.generic.ui.gender.GenderViewModel

interface NameGenderPresenter {
    fun start()
    fun stop()
    fun retry()
    fun submit(firstName: String, lastName: String, gender: GenderViewModel)
}
