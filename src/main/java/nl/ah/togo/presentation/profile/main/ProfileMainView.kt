/*
 * Lets the presenter show or hide the card and bank entries without touching Android views.
 */
package nl.ah.togo.presentation.profile.main

interface ProfileMainView {

    fun setCardButtonVisible(visible: Boolean)
    fun setBankButtonVisible(visible: Boolean)

}
