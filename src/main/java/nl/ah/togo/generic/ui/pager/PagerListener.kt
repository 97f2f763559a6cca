/*
 * Supplies empty defaults for two OnPageChangeListener callbacks, so implementers need to override
 * only onPageSelected.
 */
package nl.ah.togo.generic.ui.pager

import androidx.viewpager.widget.ViewPager

interface PagerListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }
}
