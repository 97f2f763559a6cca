/*
 * Fades views in or out with alpha animations and keeps their visibility in step. A fade-in makes
 * the view visible as it starts, and a fade-out sets it to GONE when it ends. Each call builds a
 * new AlphaAnimation with its own listener and starts it at once on the view.
 */
package nl.ah.togo.animation

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

object FadeAnimator {

    fun fadeOut(view: View, duration: Long = 250) {
        view.startAnimation(
            createFadeOut(view, duration)
        )
    }

    fun fadeIn(view: View, duration: Long = 350) {
        view.startAnimation(
            createFadeIn(view, duration)
        )
    }

    private fun createFadeIn(view: View, duration: Long): AlphaAnimation {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = duration
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
        fadeIn.setAnimationListener(FadeInListener(view))
        return fadeIn
    }

    private fun createFadeOut(view: View, duration: Long): AlphaAnimation {
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = duration
        fadeOut.interpolator = DecelerateInterpolator()
        fadeOut.setAnimationListener(FadeOutListener(view))
        return fadeOut
    }

    private class FadeOutListener(private val view: View) : DefaultAnimationListener {

        override fun onAnimationEnd(animation: Animation) {
            // Without this the view would snap back to full alpha, because an AlphaAnimation does
            // not keep its end state by default. GONE also frees the view's layout space.
            view.visibility = View.GONE
        }

    }

    private class FadeInListener(private val view: View) : DefaultAnimationListener {

        override fun onAnimationStart(animation: Animation) {
            view.visibility = View.VISIBLE
        }

    }
}
