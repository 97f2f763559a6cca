/*
 * Slides the bank-selection sheet up and down while fading an overlay behind it, and records
 * whether the sheet is shown. show sets isVisible, fades the overlay in and moves the sheet from
 * one sheet-height below to zero; hide does the reverse. OnboardingActivity reads isVisible to
 * decide whether back should close the sheet.
 */
package nl.ah.togo.presentation.onboarding.view

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import nl.ah.togo.ResourceIds
import nl.ah.togo.base.util.translateY

class OnboardingAnimator(private val activity: Activity) {

    companion object {
        /**
         * Kept in the companion, so every animator instance shares these objects. fillAfter keeps
         * the final alpha after the 450 ms fade ends.
         */
        private val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 450
            fillAfter = true
        }
        private val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 450
            fillAfter = true
        }
        private val decelerateInterpolator = DecelerateInterpolator(1.5f)
    }

    var isVisible = false
        private set

    private fun startFadeIn() {
        activity.findViewById<View>(ResourceIds.overlay).startAnimation(fadeInAnimation)
    }

    private fun startFadeOut() {
        activity.findViewById<View>(ResourceIds.overlay).startAnimation(fadeOutAnimation)
    }

    fun hide() {
        isVisible = false
        startFadeOut()
        // The sheet is made visible before it slides down, and the block passed to translateY sets
        // it GONE.
        activity.findViewById<FrameLayout>(ResourceIds.bankSelectSheet).run {
            visibility = View.VISIBLE
            translateY(
                    toY = height.toFloat(),
                    interpolator = decelerateInterpolator,
                    duration = 450L
            ) {
                visibility = View.GONE
            }.start()
        }
    }

    fun show() {
        isVisible = true
        startFadeIn()
        activity.findViewById<FrameLayout>(ResourceIds.bankSelectSheet).run {
            visibility = View.VISIBLE
            translateY(
                    height.toFloat(),
                    0f,
                    decelerateInterpolator,
                    450L
            ).start()
        }
    }

}
