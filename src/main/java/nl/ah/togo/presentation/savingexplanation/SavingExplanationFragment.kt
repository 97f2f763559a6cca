/*
 * Shows a bottom-sheet tutorial whose pages come from SavingExplanationPage through a ViewPager
 * with a dot indicator. onViewCreated wires up the adapter, the indicator and the continue button,
 * then tracks the first page. onPageSelected tracks each later page and restyles the button on the
 * last one. The button moves forward one page, or on the last page reports completion and runs the
 * finish action. The tracker must be assigned before the view is created.
 */
package nl.ah.togo.presentation.savingexplanation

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
import nl.ah.togo.ResourceIds
import nl.ah.togo.base.sheet.BaseBottomSheetFragment
import nl.ah.togo.generic.ui.pager.PagerListener

class SavingExplanationFragment : BaseBottomSheetFragment(), PagerListener {
    /**
     * Lazy, so advanceOrFinish, onPageSelected and onViewCreated share one adapter, and their
     * last-page checks all read the same page count.
     */
    private val adapter by lazy { SavingExplanationPagerAdapter() }

    /**
     * Must be set before onViewCreated, which tracks the first page; otherwise the lateinit access
     * throws.
     */
    lateinit var tracker: SavingExplanationTracker

    private var finishAction: (() -> Unit)? = null

    private fun advanceOrFinish() {
        val viewPager = requireView().findViewById<ViewPager>(ResourceIds.savingExplanationViewPager)
        if (viewPager.currentItem == adapter.count - 1) {
            tracker.trackCompletion()
            // invoke returns Unit, never null, so dismiss runs only when no finish action was set;
            // a set action replaces the dismiss.
            finishAction?.invoke() ?: dismiss()
        } else {
            val viewPager2 = requireView().findViewById<ViewPager>(ResourceIds.savingExplanationViewPager)
            // With three pages, presses move the pager from index 0 to 1, then to 2, where the
            // next press finishes.
            viewPager2.currentItem = viewPager2.currentItem + 1
        }
    }

    fun setFinishAction(finishAction: (() -> Unit)?) {
        this.finishAction = finishAction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val behavior = BottomSheetBehavior.from(requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet))
            behavior.setState(3)
            // Collapsed is skipped, so hiding goes straight from open to hidden; the callback
            // below still resets any drag that starts.
            behavior.setSkipCollapsed(true)
            behavior.setHideable(true)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(view: View, slideOffset: Float) {
                }

                // As soon as the sheet starts being dragged, put it back in the expanded state
                override fun onStateChanged(view: View, newState: Int) {
                    if (newState == 1) {
                        behavior.setState(3)
                    }
                }
            })
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_saving_explanation, viewGroup, false)
    }

    override fun onPageSelected(position: Int) {
        // Indexing values() by position works because the adapter builds its pages from the same
        // array in the same order.
        tracker.trackPage(SavingExplanationPage.values()[position])
        // The last page turns the button into the primary finish style; stepping back to an
        // earlier page restores the secondary next style.
        if (position == adapter.count - 1) {
            val button = requireView().findViewById<Button>(ResourceIds.savingExplanationContinueButton)
            button.setText(getString(R.string.explanation_done_button))
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary_button))
            button.setBackgroundResource(R.drawable.primary_button)
        } else {
            val button2 = requireView().findViewById<Button>(ResourceIds.savingExplanationContinueButton)
            button2.setText(getString(R.string.explanation_next_button))
            button2.setTextColor(ContextCompat.getColor(requireContext(), R.color.cerulean))
            button2.setBackgroundResource(R.drawable.secondary_button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = requireView().findViewById<ViewPager>(ResourceIds.savingExplanationViewPager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        val wormDotsIndicator = requireView().findViewById<WormDotsIndicator>(ResourceIds.savingExplanationIndicator)
        wormDotsIndicator.setViewPager(viewPager)
        requireView().findViewById<Button>(ResourceIds.savingExplanationContinueButton).setOnClickListener {
            advanceOrFinish()
        }
        // Selecting the initial page does not fire onPageSelected, so the first page is tracked
        // here.
        tracker.trackPage(SavingExplanationPage.values().first())
    }

    companion object {
        fun newInstance(): SavingExplanationFragment {
            return SavingExplanationFragment()
        }
    }
}
