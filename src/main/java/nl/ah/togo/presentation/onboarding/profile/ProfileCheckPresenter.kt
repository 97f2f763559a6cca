/*
 * Profile check contract: streams of postal code and house number edits, filling in the street and
 * city, a birth date error and step completion.
 */
package nl.ah.togo.presentation.onboarding.profile

import io.reactivex.Observable

interface ProfileCheckPresenter {

    fun postalCodeChanges(): Observable<String>

    fun houseNumberChanges(): Observable<String>

    fun setAddress(street: String, city: String)

    fun showInvalidBirthDate()

    fun completeStep()
}
