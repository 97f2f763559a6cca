package nl.ah.togo.presentation.main.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.FullSizeImageView
import nl.ah.togo.animation.DefaultAnimatorListener
import nl.ah.togo.base.util.animateHeight
import nl.ah.togo.base.util.fadeIn
import nl.ah.togo.base.util.fadeOut
import nl.ah.togo.base.util.rotate
import nl.ah.togo.base.util.scaleX
import nl.ah.togo.base.util.scaleY
import nl.ah.togo.base.util.translateY

/**
 * Runs the loyalty card expand and collapse sequences one at a time. A call made while a set is
 * running is dropped, not queued.
 */
class MainNavigationAnimator(private val activity: MainNavigationActivity) {

    /**
     * Holds only the last started set, so isAnimating can refuse overlapping runs. It is never
     * cancelled or cleared.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * True only after an expand has finished. Collapse clears it as soon as it starts.
     */
    private var expanded: Boolean = false

    // Rotation of the loyalty card to 90 degrees, created once and reused on every expand
    private val lazyLoyaltyCardAnimator by lazy {
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).rotate(
            500L,
            rotation = 90f
        )
    }

    /**
     * Animate the scrim between toolbar and loyalty card to collapsed height.
     */
    private fun collapseScrim(): ValueAnimator {
        val height = activity.resources.getDimension(R.dimen.main_navigation_toolbar_card_scrim_original_height).toInt()
        return activity.findViewById<View>(ResourceIds.mainNavigationBehindCardScrim).animateHeight(
            height, 500L, AccelerateDecelerateInterpolator()
        )
    }

    /**
     * Animate the toolbar to original height.
     */
    private fun collapseToolbar(): ValueAnimator {
        val height = activity.resources.getDimension(R.dimen.main_navigation_toolbar_height).toInt()
        return activity.findViewById<ConstraintLayout>(ResourceIds.mainNavigationToolbarLayoutContent).animateHeight(
            height, 500L, AccelerateDecelerateInterpolator()
        )
    }

    /**
     * Move the toolbar card up; when done the animated loyalty card replaces it.
     */
    private fun moveToolbarCardUp(): ObjectAnimator {
        // hideToolbarCard runs when this 300 ms move ends. It swaps the toolbar card for the
        // animation copy just as the rotation group begins.
        return activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardInToolbar).translateY(
            toY = activity.resources.getDimension(R.dimen.main_navigation_loyalty_card_move_up_translation_y),
            duration = 300L,
            doOnEnd = { hideToolbarCard() }
        )
    }

    /**
     * Moves the loyalty card from the toolbar position down to its expanded position,
     * compensating for its top margin and for the difference between width and height.
     */
    private fun moveLoyaltyCardUp(): ObjectAnimator {
        val loyaltyCard = activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation)
        val padding = activity.resources.getDimension(R.dimen.spacing_default)
        // The card rotates by 90 degrees, so its width becomes its visible height. For example,
        // width 300 and height 190 add 110 px.
        val additionalTranslation = loyaltyCard.width - loyaltyCard.height
        // The cast throws ClassCastException if the parent is not a CoordinatorLayout. With
        // topMargin 40 and padding 16 this is -24, giving an end of 86 px in the example above.
        // Before layout, width and height are 0 and only this term remains.
        val verticalMarginAdjust = -(loyaltyCard.layoutParams as CoordinatorLayout.LayoutParams).topMargin + padding
        return loyaltyCard.translateY(
            activity.resources.getDimension(R.dimen.main_navigation_loyalty_card_move_up_translation_y),
            verticalMarginAdjust + additionalTranslation,
            duration = 350L
        )
    }

    /**
     * Moves the loyalty card back to the toolbar position and shows the toolbar card afterwards.
     */
    private fun moveLoyaltyCardBackUp(): ObjectAnimator {
        // showToolbarCard runs at the end of this 500 ms move, so the toolbar card is visible
        // again before toolbarCardMoveBack starts.
        return activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).translateY(
            duration = 500L,
            toY = activity.resources.getDimension(R.dimen.main_navigation_loyalty_card_move_back_up_translation_y),
            doOnEnd = { showToolbarCard() }
        )
    }

    /**
     * Animate the loyalty card to expanded size over scale x
     */
    private fun scaleLoyaltyCardX(): ObjectAnimator =
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).scaleX(
            350L,
            scale = 1.35f
        )

    /**
     * Animate the loyalty card to expanded size over scale y
     */
    private fun scaleLoyaltyCardY(): ObjectAnimator =
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).scaleY(
            350L,
            scale = 1.35f
        )

    /**
     * Scale back down over scale y to reset the card.
     */
    private fun scaleLoyaltyCardDown(): ObjectAnimator =
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).scaleY(
            500L,
            scale = 1f
        )

    /**
     * Animate the toolbar to expanded height.
     */
    private fun expandToolbar(): ValueAnimator {
        val toolbarHeight = activity.resources.getDimension(R.dimen.main_navigation_toolbar_expanded_size).toInt()

        return activity.findViewById<ConstraintLayout>(ResourceIds.mainNavigationToolbarLayoutContent).animateHeight(
            toolbarHeight, 300L, AccelerateDecelerateInterpolator()
        )
    }

    /**
     * Animate the scrim between toolbar and loyalty card to expanded height.
     */
    private fun expandScrim(): ValueAnimator {
        val scrimHeight = activity.resources.getDimension(R.dimen.main_navigation_toolbar_card_scrim_expanded_height).toInt()
        return activity.findViewById<View>(ResourceIds.mainNavigationBehindCardScrim).animateHeight(
            scrimHeight, 300L, AccelerateDecelerateInterpolator()
        )
    }

    /**
     * Scale loyalty card back to original size over scale x
     */
    private fun fadeInLoyaltyCard(): ObjectAnimator =
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).scaleX(
            500L,
            scale = 1f
        )

    /**
     * Moves the swipe refresh layout back to its original position.
     */
    private fun swipeLayoutFadeIn(): ObjectAnimator {
        return activity.findViewById<SwipeRefreshLayout>(ResourceIds.mainNavigationSwipeRefreshLayout).translateY(
            toY = 0f,
            duration = 500L
        )
    }

    /**
     * Moves the close fab to its original position after a delay.
     */
    private fun hideCloseFab(): ObjectAnimator {
        return activity.findViewById<FloatingActionButton>(ResourceIds.mainNavigationCloseBarcodeFAB).translateY(
            toY = 0f,
            duration = 550L,
            delay = 350L
        )
    }

    /**
     * Moves the loyalty fragment container up so it ends right below the scaled loyalty card.
     */
    private fun moveLoyaltyFragmentUp(): ObjectAnimator {
        val padding = activity.resources.getDimension(R.dimen.spacing_default)
        // The factor 1.35 must match the scale used in scaleLoyaltyCardX and scaleLoyaltyCardY.
        // The rotated card's width times the scale is its visible height. For example, width 300
        // gives 405. With container height 600 and padding 16, the container moves from -211 to
        // -195.
        val fabTranslacation = activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).width * 1.35f
        val container = activity.findViewById<FrameLayout>(ResourceIds.mainNavigationLoyaltyCardFragmentContainer)
        return container.translateY(
            fabTranslacation - container.height - padding,
            fabTranslacation - container.height,
            duration = 500L,
            delay = 350L
        )
    }

    /**
     * Fade in close fab after a delay.
     */
    private fun fadeInCloseFab(): ObjectAnimator {
        return activity.findViewById<FloatingActionButton>(ResourceIds.mainNavigationCloseBarcodeFAB).fadeIn(550L, delay = 350L)
    }

    /**
     * Fades in the loyalty fragment container after a delay.
     */
    private fun fadeInLoyaltyFragment(): ObjectAnimator {
        return activity.findViewById<FrameLayout>(ResourceIds.mainNavigationLoyaltyCardFragmentContainer).fadeIn(500L, delay = 350L)
    }

    /**
     * Fades out the loyalty fragment container.
     */
    private fun fadeOutLoyaltyFragment(): ObjectAnimator {
        return activity.findViewById<FrameLayout>(ResourceIds.mainNavigationLoyaltyCardFragmentContainer).fadeOut(150L)
    }

    /**
     * Hide the close fab.
     */
    private fun fadeOutCloseFab(): ObjectAnimator {
        return activity.findViewById<FloatingActionButton>(ResourceIds.mainNavigationCloseBarcodeFAB).fadeOut(300L)
    }

    /**
     * Moves the navigation container down out of sight.
     */
    private fun moveContainerDown(): ObjectAnimator {
        return activity.findViewById<LinearLayout>(ResourceIds.mainNavigationContainer).translateY(
            toY = activity.resources.getDimension(R.dimen.main_navigation_loyalty_card_close_fab_hidden_translation_y),
            duration = 300L
        )
    }

    /**
     * Moves the navigation container back to its original position.
     */
    private fun moveContainerUp(): ObjectAnimator {
        return activity.findViewById<LinearLayout>(ResourceIds.mainNavigationContainer).translateY(
            toY = 0f,
            duration = 300L
        )
    }

    /**
     * Moves close fab back down.
     */
    private fun moveCloseFabDown(): ObjectAnimator {
        return activity.findViewById<FloatingActionButton>(ResourceIds.mainNavigationCloseBarcodeFAB).translateY(
            toY = activity.resources.getDimension(R.dimen.main_navigation_loyalty_card_close_fab_hidden_translation_y),
            duration = 300L
        )
    }

    /**
     * Opens the loyalty card; does nothing while an animation is running.
     */
    fun expandNavigation() {
        if (isAnimating())
            return

        val toolbarCloseTakeover = moveToolbarCardUp()
        val fabFadeIn = fadeInCloseFab()
        val fadeInLoyaltyFragment = fadeInLoyaltyFragment()
        val fabHidingMcf = hideCloseFab()

        val set = AnimatorSet().apply {
            // Every animator in this first group runs for 300 ms. The rotation is chained after
            // the group with before().
            play(toolbarCloseTakeover)
                .with(expandToolbar())
                .with(expandScrim())
                .before(getLoyaltyCardAnimator())
            // getLoyaltyCardAnimator returns the same lazy instance that was passed to before()
            // above. That joins these animators to the same node, so they start only when the 300
            // ms group ends. A newly created animator here would start at time zero.
            play(getLoyaltyCardAnimator())
                .with(scaleLoyaltyCardX())
                .with(scaleLoyaltyCardY())
                .with(moveLoyaltyCardUp())
                .with(fadeOutContainer())
                .with(moveContainerDown())
                .with(fabHidingMcf)
                .with(fabFadeIn)
                .with(fadeInLoyaltyFragment)
                .with(moveLoyaltyFragmentUp())
        }

        set.addListener(object : DefaultAnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                expanded = true
            }
        })

        set.start()
        currentAnimator = set
    }

    /**
     * Closes the loyalty card into the default state; does nothing while an animation is running.
     */
    fun collapseNavigation() {
        if (isAnimating())
            return

        // Cleared before the set starts, so isExpanded is already false during the collapse.
        expanded = false
        // The background fades out right away, while on expand it fades in only after the toolbar
        // card swap.
        activity.mainNavigationAnimator.fadeOutBackground()

        val swipeFadeIn = swipeLayoutFadeIn()
        val fadeOutCloseFab = fadeOutCloseFab()
        val loyaltyFragmentFadeOut = fadeOutLoyaltyFragment()

        val currentAnim = AnimatorSet().apply {
            // The longest animators in this group run 500 ms, so toolbarCardMoveBack starts at
            // about 500 ms and the whole collapse ends around 800 ms.
            play(loyaltyCardReset())
                .with(moveLoyaltyCardBackUp())
                .with(fadeInLoyaltyCard())
                .with(scaleLoyaltyCardDown())
                .with(swipeFadeIn)
                .with(collapseToolbar())
                .with(collapseScrim())
                .with(loyaltyFragmentFadeOut)
                .with(fadeOutCloseFab)
                .with(moveCloseFabDown())
                .with(moveContainerUp())
                .with(fadeInContainer())
                .before(toolbarCardMoveBack())
        }
        currentAnim.addListener(object : DefaultAnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                expanded = false
            }
        })

        currentAnim.start()

        currentAnimator = currentAnim
    }

    /**
     * Rotates the loyalty card back to 0 degrees.
     */
    private fun loyaltyCardReset() =
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).rotate(
            500L,
            rotation = 0f
        )

    /**
     * Fades in the navigation container.
     */
    private fun fadeInContainer() = activity.findViewById<LinearLayout>(ResourceIds.mainNavigationContainer).fadeIn(500L)

    /**
     * Fades out the navigation container.
     */
    private fun fadeOutContainer() = activity.findViewById<LinearLayout>(ResourceIds.mainNavigationContainer).fadeOut(300L)

    /**
     * Moves the toolbar card back down into the toolbar.
     */
    private fun toolbarCardMoveBack(): ObjectAnimator {
        // Starts from the same dimension that moveLoyaltyCardBackUp ends on, so the toolbar card
        // reappears where the animation copy stopped and then slides to 0.
        return activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardInToolbar).translateY(
            activity.resources.getDimension(R.dimen.main_navigation_loyalty_card_move_back_up_translation_y),
            0f,
            duration = 300L
        )
    }

    private fun showToolbarCard() {
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardInToolbar).visibility = View.VISIBLE
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).visibility = View.INVISIBLE
    }

    private fun hideToolbarCard() {
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardInToolbar).visibility = View.GONE
        activity.findViewById<FullSizeImageView>(ResourceIds.mainNavigationLoyaltyCardForAnimation).visibility = View.VISIBLE
        activity.mainNavigationAnimator.fadeInBackground()
    }

    private fun getLoyaltyCardAnimator(): ObjectAnimator = lazyLoyaltyCardAnimator

    fun isExpanded() = expanded

    /**
     * Returns false before any run and once the last set has finished.
     */
    private fun isAnimating() = currentAnimator?.isRunning ?: false
}
