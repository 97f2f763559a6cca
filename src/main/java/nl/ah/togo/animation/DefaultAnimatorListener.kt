/*
 * Gives all four AnimatorListener callbacks empty bodies, so an implementer such as an end-only
 * listener overrides just the one it needs.
 */
package nl.ah.togo.animation

import android.animation.Animator

interface DefaultAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
