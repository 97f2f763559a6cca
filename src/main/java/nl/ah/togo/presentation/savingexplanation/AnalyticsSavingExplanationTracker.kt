/*
 * Maps tutorial events onto the analytics Tracker: finishing sends one fixed event, and each page
 * sends its own screen name.
 */
package nl.ah.togo.presentation.savingexplanation

import nl.ah.togo.analytics.Tracker

class AnalyticsSavingExplanationTracker(private val analytics: Tracker) : SavingExplanationTracker {

    override fun trackCompletion() {
        analytics.trackEvent("Aan de slag", "aan-de-slag")
    }

    override fun trackPage(savingExplanationPage: SavingExplanationPage) {
        // Every current enum value has a branch here, so a page added later would send nothing
        // until it is mapped.
        if (savingExplanationPage == SavingExplanationPage.FREE_PRODUCTS) {
            analytics.trackScreen("tutorial-loyalty-products")
        } else if (savingExplanationPage == SavingExplanationPage.HOW_TO) {
            analytics.trackScreen("tutorial-loyalty-barcode")
        } else if (savingExplanationPage == SavingExplanationPage.FULL_CARD) {
            analytics.trackScreen("tutorial-loyalty-redeem")
        }
    }
}
