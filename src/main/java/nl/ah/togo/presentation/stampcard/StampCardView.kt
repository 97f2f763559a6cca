/*
 * Display states for the stamp card screen: loading, error and cards.
 */
package nl.ah.togo.presentation.stampcard

import nl.ah.togo.presentation.stampcard.model.StampCardViewModel

interface StampCardView {
    fun showError()
    fun showLoading()
    fun showStampCards(stampCards: List<StampCardViewModel>)
}
