/*
 * Gives every AnimationListener callback an empty body, so implementers override only the
 * callbacks they need.
 */
package nl.ah.togo.animation

import android.view.animation.Animation

interface DefaultAnimationListener : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationStart(animation: Animation) = Unit
}
