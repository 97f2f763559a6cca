/*
 * Feeds TapMode steps to the tutorial ViewPager and builds each page through PageFactory.
 * Assigning steps refreshes the pager.
 */
package nl.ah.togo.presentation.explanation.tap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import nl.ah.togo.domain.explanation2.TapMode

class TapExplanationPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    var steps: List<TapMode> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val pageFactory by lazy { PageFactory() }

    /**
     * FragmentPagerAdapter keeps created fragments by position, so this runs only for a position
     * that has no fragment yet. The position must be below steps.size.
     */
    override fun getItem(position: Int): Fragment {
        val step = steps[position]
        return pageFactory.createPageFragment(step)
    }

    override fun getCount(): Int = steps.size
}
