/*
 * Builds one SavingExplanationView for each enum page in a ViewPager, adding it to the container
 * when it is created and removing it when it is destroyed.
 */
package nl.ah.togo.presentation.savingexplanation

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class SavingExplanationPagerAdapter : PagerAdapter() {
    private val pages = SavingExplanationPage.values()

    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
        viewGroup.removeView(obj as View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val context = viewGroup.context
        val savingExplanationView = SavingExplanationView(context)
        savingExplanationView.savingExplanationPage = pages[position]
        viewGroup.addView(savingExplanationView)
        return savingExplanationView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the key, so the identity comparison here and
        // the cast in destroyItem both hold.
        return view == obj
    }
}
