/*
 * Navigation hook the card presenter uses to leave the screen.
 */
package nl.ah.togo.presentation.profile.card

interface ProfileCardNavigator {

    fun goBack()
}
