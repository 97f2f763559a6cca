package nl.ah.togo.presentation.basket

/**
 * Analytics events and screens of the basket.
 */
interface BasketEventListener {
    fun trackErrorScreen()
    fun trackFaqClick()
    fun trackCloseClick()
    fun trackHowItWorksClick()
    fun trackUnblockCardClick()
    fun trackServicePageClick()
    fun trackFilledScreen()
    fun trackEmptyScreen()
}
