/*
 * Drives the tutorial pager through the view's page list, which is shared state that start fills.
 * start must therefore run before showPage or onPageSelected index it. When the view is not paged,
 * the first page shown is the option the resolver reports as unselected. showPage marks the page's
 * option as selected and updates the button, while onPageSelected flags the last page and reports
 * it to the tracker.
 */
package nl.ah.togo.presentation.explanation

import nl.ah.togo.option.select.OptionCatalog
import nl.ah.togo.option.select.OptionResolver
import nl.ah.togo.option.select.OptionSelector

class TutorialPresenter(
    private val view: TutorialView,
    private val optionSelector: OptionSelector,
    private val optionCatalog: OptionCatalog,
    private val optionResolver: OptionResolver,
    private val tracker: TutorialTracker
) : TutorialPagerListener {

    override fun start() {
        setPagesFromCatalog()
        showInitialPage()
    }

    override fun showPage(position: Int) {
        optionSelector.selectOption(view.pages[position])
        when {
            // With three pages lastIndex is 2, so only position 2 shows finish and positions 0 and
            // 1 show next.
            position == view.pages.lastIndex -> view.showFinish()
            else -> view.showNext()
        }
    }

    override fun onPageSelected(position: Int) {
        view.setLastPage(position == view.pages.lastIndex)
        tracker.trackPage(view.pages[position], view.isPaged())
    }

    private fun setPagesFromCatalog() {
        view.setPages(optionCatalog.getAvailableOptions())
    }

    private fun showInitialPage() {
        view.run {
            val initialPage = when {
                // From the help screen the tutorial walks all pages from the first. pages.first() throws
                // NoSuchElementException when the catalog returned no options.
                isPaged() -> pages.first()
                else -> optionResolver.findUnselectedOption()
            }
            setCurrentPage(initialPage)
        }
    }
}
