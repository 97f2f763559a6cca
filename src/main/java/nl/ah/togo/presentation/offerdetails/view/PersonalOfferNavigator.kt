/*
 * Lets the presenter show or hide rating options when the screen is destroyed.
 */
package nl.ah.togo.presentation.offerdetails.view

interface PersonalOfferNavigator {
    fun showRatingOptions()
    fun hideRatingOptions()
}
