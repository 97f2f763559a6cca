package nl.ah.togo.presentation.offerdetails.view

/**
 * Actions of the personalised offer dialog, called by PersonalisedOfferFragment.
 */
interface OfferDetailsPresenter {
    fun start()
    fun stop()
    fun destroy()
    fun reload()
    fun onLikeClick()
    fun onDislikeClick()
}
