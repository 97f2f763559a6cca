/*
 * Registration outcomes that the presenter can show to the user.
 */
package nl.ah.togo.presentation.cardregistration

interface CardMessageView {

    fun showSuccess()

    fun showInvalidCard()

    fun showGenericError()

    fun showCardInUse()
}
