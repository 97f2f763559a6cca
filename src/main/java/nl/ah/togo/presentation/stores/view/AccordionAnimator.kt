package nl.ah.togo.presentation.stores.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.android.synthetic.main.view_store_list_accordion_section.view.*
import nl.ah.togo.animation.DefaultAnimatorListener
import nl.ah.togo.base.util.animateBottomMargin
import nl.ah.togo.base.util.rotate

class AccordionAnimator(private val section: AccordionSectionView) {

    private var currentAnimator: AnimatorSet? = null
    /**
     * No animation has run yet while this is null, and that counts as idle.
     */
    private val isAnimating get() = currentAnimator?.isRunning ?: false

    fun collapse() {
        // Taps during a running animation are ignored, so two margin animations never fight over
        // the same view.
        if (isAnimating) {
            return
        }

        val animator = AnimatorSet()
        // The icon turns to 0° when collapsed and to 180° when expanded, in step with the margin.
        animator.play(createCollapseAnimator())
                .with(createIconRotation(0f))

        animator.start()
        currentAnimator = animator
    }

    fun expand() {
        if (isAnimating) {
            return
        }

        val animator = AnimatorSet()
        animator.play(createExpandAnimator())
                .with(createIconRotation(180f))

        animator.start()
        currentAnimator = animator
    }

    private fun createCollapseAnimator(): Animator =
            section.storeListAccordionSectionStores.animateBottomMargin(
                    targetMargin = -section.storeListAccordionSectionStores.height,
                    duration = DURATION,
                    interpolator = AccelerateDecelerateInterpolator()
            ).apply { addListener(object : DefaultAnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // GONE is set only after the slide, so the rows stay visible while they move.
                    // The section reads this visibility as its open state.
                    section.storeListAccordionSectionStores.visibility = View.GONE
                }
            }) }

    private fun createExpandAnimator(): Animator {
        // The container must be VISIBLE before its height is read or measured below.
        section.storeListAccordionSectionStores.visibility = View.VISIBLE

        // Height is 0 when the container has never been laid out, for example when it is GONE
        // since inflation. Measuring then gives the natural height.
        val targetHeight = section.storeListAccordionSectionStores.height.takeIf { it != 0 }
                ?: measureHeight(section.storeListAccordionSectionStores)

        // The container slides from minus its height to 0. A height of 300 starts at a margin of
        // -300.
        return section.storeListAccordionSectionStores.animateBottomMargin(
                targetMargin = 0,
                duration = DURATION,
                interpolator = AccelerateDecelerateInterpolator(),
                startMargin = -(targetHeight)
        )
    }

    private fun createIconRotation(rotation: Float): Animator =
        section.storeListAccordionCollapsedIcon.rotate(
                duration = DURATION,
                rotation = rotation,
                interpolator = AccelerateDecelerateInterpolator()
        )

    /**
     * Measures the height of the view for when it has no height yet, so that the animation can proceed.
     *
     * @param view The view to measure the height of
     * @return the measured height of the view
     */
    private fun measureHeight(view: View): Int {
        // The width is fixed to the current width, or to the space the parent offers when the view
        // was never laid out, so wrapped text gives the right height.
        // UNSPECIFIED lets the content choose its own height.
        val margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0
        val width = view.width.takeIf { it != 0 }
                ?: ((view.parent as? View)?.let { it.width - it.paddingLeft - it.paddingRight - margins } ?: 0).coerceAtLeast(0)
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    companion object {
        /**
         * Used by both margin and icon animations, so they finish together.
         */
        private const val DURATION = 200L
    }

}
