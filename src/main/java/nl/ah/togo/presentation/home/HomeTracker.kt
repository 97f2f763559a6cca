package nl.ah.togo.presentation.home

/**
 * Analytics of the home screen: the events HomePresenter reports and the sheet-hidden signal of
 * BottomSheetController.
 */
interface HomeTracker {
    fun trackTapOnCard()
    fun trackFaqHome()
    fun trackBasket()
    fun trackOrderHistory()
    fun trackProfile()
    fun trackBarcode()
    fun trackTapToGo()
    fun onBottomSheetHidden()
}
