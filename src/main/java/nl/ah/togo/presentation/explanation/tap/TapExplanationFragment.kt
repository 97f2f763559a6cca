/*
 * Shows the tap tutorial as a bottom sheet holding a ViewPager with a dot indicator, driven by a
 * TutorialPagerListener presenter. Once onViewCreated has wired up the pager and the continue
 * button, presenter.start() runs. The presenter then calls back through TutorialView to set the
 * pages, move to a page, restyle the button and finish. Swipes and button taps go back to the
 * presenter as onPageSelected and showPage, each with the pager's current index. The page list
 * lives in the adapter, so pages reads back what setPages last stored.
 */
package nl.ah.togo.presentation.explanation.tap

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import nl.ah.togo.R
import nl.ah.togo.base.sheet.BaseBottomSheetFragment
import nl.ah.togo.domain.explanation2.TapMode
import nl.ah.togo.generic.ui.pager.PagerListener
import nl.ah.togo.presentation.explanation.TutorialPagerListener
import nl.ah.togo.presentation.explanation.TutorialView

class TapExplanationFragment : BaseBottomSheetFragment(), TutorialView, PagerListener {

    /**
     * Lazy, so childFragmentManager is first read when setPages or setupViewPager first uses the
     * adapter.
     */
    private val pagerAdapter by lazy {
        TapExplanationPagerAdapter(childFragmentManager)
    }

    override val pages: List<TapMode>
        get() = pagerAdapter.steps

    override fun showFinish() {
        dismiss()
    }

    /**
     * Returns false when the fragment was created without arguments or without the extra.
     */
    override fun isPaged(): Boolean {
        return arguments?.getBoolean(OPENED_FROM_SUPPORT_EXTRA, false) ?: false
    }

    /**
     * Must be assigned before onViewCreated, which calls presenter.start(); reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: TutorialPagerListener

    private fun setupContinueButton() {
        requireView().findViewById<Button>(R.id.tapExplanationContinueButton).setOnClickListener {
            val currentIndex = requireView().findViewById<ViewPager>(R.id.tapExplanationViewPager).currentItem
            presenter.showPage(currentIndex)
        }
        // This listener routes swipes, and page changes made in code, to onPageSelected below.
        requireView().findViewById<ViewPager>(R.id.tapExplanationViewPager).addOnPageChangeListener(this)
    }

    private fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.tapExplanationViewPager).apply {
            adapter = pagerAdapter
        }
        val pagerIndicator = requireView().findViewById<WormDotsIndicator>(R.id.tapExplanationPageIndicator)
        pagerIndicator.setViewPager(viewPager)
    }

    /**
     * Each branch sets the text, colour and background together, so switching between the last
     * page and the other pages fully restores the other style.
     */
    override fun setLastPage(finish: Boolean) {
        if (finish) {
            requireView().findViewById<Button>(R.id.tapExplanationContinueButton).apply {
                text = getString(R.string.explanation_done_button)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary_button))
                setBackgroundResource(R.drawable.primary_button)
            }
        } else {
            requireView().findViewById<Button>(R.id.tapExplanationContinueButton).apply {
                text = getString(R.string.explanation_next_button)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.cerulean))
                setBackgroundResource(R.drawable.secondary_button)
            }
        }
    }

    /**
     * A null page, or one not in pages, is ignored. ViewPager fires no page-change event when
     * asked for the item it already shows, so in that case the presenter is told directly.
     * Otherwise setCurrentItem fires onPageSelected through the listener. Example: pages [TAPPING,
     * UNTAPPING], current item 0, page UNTAPPING gives position 1, then setCurrentItem(1), then
     * presenter.onPageSelected(1).
     */
    override fun setCurrentPage(page: TapMode?) {
        if (page != null) {
            val position = pages.indexOf(page)
            if (position != -1) {
                val viewPager = requireView().findViewById<ViewPager>(R.id.tapExplanationViewPager)
                if (position == viewPager.currentItem) {
                    presenter.onPageSelected(position)
                } else {
                    viewPager.setCurrentItem(position)
                }
            }
        }
    }

    override fun showNext() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.tapExplanationViewPager)
        if (viewPager.currentItem < pages.size) {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
    }

    override fun setPages(list: List<TapMode>) {
        pagerAdapter.steps = list
    }

    /**
     * When the dialog is shown, the sheet opens fully expanded and skips the collapsed state. Any
     * drag start is reset to expanded, so dragging cannot move the sheet out of that state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet = requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = true
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before onCreateDialog, and onCreate runs
        // before it.
        setStyle(
            STYLE_NORMAL,
            R.style.TransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_explanation, container, false)

    override fun onPageSelected(position: Int) {
        presenter.onPageSelected(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter and the page listener must be in place before
        // presenter.start(), whose callbacks setPages and setCurrentPage act on the pager.
        setupViewPager()
        setupContinueButton()
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val OPENED_FROM_SUPPORT_EXTRA = "OPENED_FROM_SUPPORT_EXTRA"

        /**
         * The flag is stored in arguments, so it survives fragment re-creation; isPaged reads it
         * back.
         */
        fun newInstance(openedFromSupport: Boolean): TapExplanationFragment =
            TapExplanationFragment().apply {
                arguments = Bundle().apply { putBoolean(OPENED_FROM_SUPPORT_EXTRA, openedFromSupport) }
            }
    }
}
