/*
 * Builds animators for view layout and properties but does not start them, so callers must call
 * start() on the result. The margin and height helpers drive a ValueAnimator that writes each
 * frame's int into the layout params and requests layout. The property helpers all delegate to
 * animateProperty, which builds an ObjectAnimator for a float View property with an optional start
 * value, duration, delay, interpolator and end callback.
 */
package nl.ah.togo.base.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import nl.ah.togo.animation.DefaultAnimatorListener

fun View.animateBottomMargin(targetMargin: Int, duration: Long, interpolator: Interpolator? = null, startMargin: Int? = null): ValueAnimator {
    // The layout params must be MarginLayoutParams or the cast throws; with no startMargin, the
    // current bottom margin is the start.
    val oldMargin = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    return ValueAnimator.ofInt((startMargin ?: oldMargin), targetMargin).apply {
        this.duration = duration
        interpolator?.let { this.interpolator = interpolator }
        addUpdateListener { animation ->
            val parameters = this@animateBottomMargin.layoutParams as ViewGroup.MarginLayoutParams
            parameters.bottomMargin = animation.animatedValue as Int
            this@animateBottomMargin.requestLayout()
        }
    }
}

fun View.animateHeight(targetHeight: Int, duration: Long, interpolator: Interpolator? = null, startHeight: Int? = null): ValueAnimator {
    // With no startHeight it starts from the current laid-out height, which is 0 before the view's
    // first layout.
    return ValueAnimator.ofInt((startHeight ?: height), targetHeight).apply {
        this.duration = duration
        interpolator?.let { this.interpolator = interpolator }
        addUpdateListener { animation ->
            this@animateHeight.layoutParams.height = animation.animatedValue as Int
            requestLayout()
        }
    }
}

fun View.fadeIn(duration: Long, interpolator: Interpolator? = null, delay: Long? = null, onEnd: (() -> Unit)? = null): ObjectAnimator {
    // Alpha is set to 0 as soon as the animator is built, not when it starts, so a visible view
    // turns transparent at once.
    return animateProperty(this, View.ALPHA, 0f, 1f, duration, delay, interpolator, onEnd)
}

fun View.fadeOut(duration: Long, interpolator: Interpolator? = null, startDelay: Long? = null, onEnd: (() -> Unit)? = null): ObjectAnimator {
    return animateProperty(this, View.ALPHA, 1f, 0f, duration, startDelay, interpolator, onEnd)
}

fun View.rotate(duration: Long, fromValue: Float? = null, rotation: Float, interpolator: Interpolator? = null, startDelay: Long? = null, onEnd: (() -> Unit)? = null): ObjectAnimator {
    return animateProperty(this, View.ROTATION, fromValue, rotation, duration, startDelay, interpolator, onEnd)
}

fun View.scaleX(duration: Long, fromValue: Float? = null, scale: Float, interpolator: Interpolator? = null, startDelay: Long? = null, onEnd: (() -> Unit)? = null): ObjectAnimator {
    return animateProperty(this, View.SCALE_X, fromValue, scale, duration, startDelay, interpolator, onEnd)
}

fun View.scaleY(duration: Long, fromValue: Float? = null, scale: Float, interpolator: Interpolator? = null, startDelay: Long? = null, onEnd: (() -> Unit)? = null): ObjectAnimator {
    return animateProperty(this, View.SCALE_Y, fromValue, scale, duration, startDelay, interpolator, onEnd)
}

fun View.translateY(fromValue: Float? = null, toY: Float, interpolator: Interpolator? = null, duration: Long? = null, delay: Long? = null, doOnEnd: (() -> Unit)? = null): ObjectAnimator {
    return animateProperty(this, View.TRANSLATION_Y, fromValue, toY, duration, delay, interpolator, doOnEnd)
}

fun animateProperty(view: View, property: Property<View, Float>, fromValue: Float?, toValue: Float, duration: Long?, startDelay: Long?, interpolator: Interpolator?, onEnd: (() -> Unit)?): ObjectAnimator {
    // A given start value is written to the view right away. The animator then takes it as its
    // start, because only an end value is passed. With null, it animates from whatever the
    // property holds when it starts.
    return fromValue?.let { value -> property.set(view, value) }
            .let { ObjectAnimator.ofFloat(view, property, toValue) }
            .apply {
                interpolator?.let { this.interpolator = interpolator }
                // A null duration keeps ObjectAnimator's default duration.
                duration?.let { this.duration = duration }
                startDelay?.let { this.startDelay = startDelay }
                // onEnd also runs after a cancel, since Animator calls onAnimationEnd following
                // onAnimationCancel.
                addListener(
                        object : DefaultAnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                onEnd?.invoke()
                            }
                        }
                )
            }
}
