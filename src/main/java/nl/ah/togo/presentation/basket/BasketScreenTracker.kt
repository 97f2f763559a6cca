/*
 * Sends basket screen views and button clicks to the analytics Tracker. Clicks are sent on every
 * call, but screen views go through trackScreen, which drops a repeat of the screen last reported.
 */
package nl.ah.togo.presentation.basket

import nl.ah.togo.analytics.Tracker

class BasketScreenTracker(private val analytics: Tracker) : BasketEventListener {

    private var screenName: String = ""

    private fun trackScreen(name: String) {
        // Two filled-basket refreshes in a row send one screen view, while filled then empty sends
        // two.
        if (screenName != name) analytics.trackScreen(name)
        screenName = name
    }

    override fun trackErrorScreen() = trackScreen("error-basket-screen")

    override fun trackFaqClick() = analytics.trackEvent("FAQ basket", "faq-basket")

    override fun trackCloseClick() = analytics.trackEvent("Close basket", "close-basket")

    override fun trackHowItWorksClick() =
        analytics.trackEvent("See how TTG works basket", "see-how-TTG-works-basket")

    override fun trackUnblockCardClick() =
        analytics.trackEvent("TTG Card unblock card HLM pop-up", "profile-TTG-card-unblocking-HLM")

    override fun trackServicePageClick() =
        analytics.trackEvent("Service page basket", "service-page-basket")

    override fun trackFilledScreen() = trackScreen("filled-basket-screen")

    override fun trackEmptyScreen() = trackScreen("empty-basket-screen")
}
