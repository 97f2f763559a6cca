/*
 * Declares what the presenter needs from the tutorial screen: its pages, current page, button
 * state and paged flag.
 */
package nl.ah.togo.presentation.explanation

import nl.ah.togo.domain.explanation2.TapMode

interface TutorialView {
    val pages: List<TapMode>

    fun setLastPage(lastPage: Boolean)
    fun setCurrentPage(page: TapMode?)
    fun showNext()
    fun setPages(pages: List<TapMode>)
    fun showFinish()
    fun isPaged(): Boolean
}
