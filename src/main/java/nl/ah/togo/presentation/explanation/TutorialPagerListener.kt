/*
 * Declares the callbacks a tutorial pager forwards to its presenter, as TutorialPresenter
 * implements them.
 */
package nl.ah.togo.presentation.explanation

interface TutorialPagerListener {
    fun start()
    fun showPage(position: Int)
    fun onPageSelected(position: Int)
}
