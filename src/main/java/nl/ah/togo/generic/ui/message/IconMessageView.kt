/*
 * A bottom banner that slides in and out with translateY and shows either an IconMessage or a
 * loading line with a progress bar. showTimed binds a message, animates it in and posts a delayed
 * hide on one shared Handler. showPersistent binds a message that stays until it is tapped or
 * replaced. The persistent flag blocks later messages until hide resets it. When the banner is
 * already visible, new content slides in only from the onHide callback of the slide-out.
 */
package nl.ah.togo.generic.ui.message

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_message.view.*
import nl.ah.togo.R
import nl.ah.togo.StyleableAttrIds
import nl.ah.togo.base.util.translateY

class IconMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One handler holds every pending timed hide, so each removeCallbacksAndMessages(null) call on
     * it drops all of them at once.
     */
    private val hideMessageHandler: Handler by lazy { Handler() }

    var loadingIsShown = false
        private set
    private var persistent = false
    var onButtonClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_message, this, true)
        readAttributes(attrs)
    }

    private fun animateIn() {
        // Posting moves the work to a later turn of the view's message queue, so height is read
        // then rather than at the moment of the call.
        post {
            visibility = VISIBLE
            // slides up from below its own height
            translateY(
                height.toFloat(),
                toY = 0.0f,
                interpolator = interpolator,
                duration = 350
            ).start()
        }
    }

    private fun bindMessage(iconMessage: IconMessage) {
        setBackground(iconMessage.colorHex, iconMessage.colorRes)
        messageIcon.setImageResource(iconMessage.iconRes)
        messageIcon.visibility = VISIBLE
        messageProgressBar.visibility = GONE
        messageText.text = iconMessage.text
        background

        if (iconMessage.buttonText != null) {
            messageButtonDivider.visibility = VISIBLE
            messageButton.visibility = VISIBLE
            messageButton.text = iconMessage.buttonText
        } else {
            messageButtonDivider.visibility = GONE
            messageButton.visibility = GONE
        }
    }

    /**
     * Only the newest timed hide survives. A second showTimed within the first one's 5000 ms
     * window cancels the first hide, and the timer never runs the first onHide, so the new message
     * gets its full duration.
     */
    private fun scheduleHide(delay: Long, onHide: (() -> Unit)?) {
        hideMessageHandler.removeCallbacksAndMessages(null)
        hideMessageHandler.postDelayed({ hide(onHide) }, delay)
    }

    private fun setBackground(colorHex: String?, @ColorRes colorRes: Int?) {
        val color = when {
            colorHex != null -> Color.parseColor(colorHex)
            colorRes != null -> ContextCompat.getColor(context, colorRes)
            else -> null
        }
        // The color is chosen in this order: colorHex, then colorRes, then cerulean.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val backgroundColor = color ?: ContextCompat.getColor(context, R.color.cerulean)

        // mutate gives this view its own drawable state, so the color filter does not spread to
        // other views that share the same background drawable.
        messageBackground
            .background
            .mutate()
            .setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Resets both flags even when the banner is already hidden, but then returns before animating.
     * So onHide runs only when a visible banner finishes sliding down by its own height and
     * becomes GONE.
     */
    fun hide(onHide: (() -> Unit)? = null) {
        loadingIsShown = false
        persistent = false

        if (visibility != VISIBLE) {
            return
        }

        hideMessageHandler.removeCallbacksAndMessages(null)
        visibility = VISIBLE

        translateY(
            toY = height.toFloat(),
            interpolator = interpolator,
            duration = 200,
            doOnEnd = {
                onHide?.invoke()
                visibility = GONE
            }
        ).start()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        visibility = GONE

        // Index 0 is the message text and index 1 the icon, following the order of systemAttrPair.
        // The array must be recycled afterwards.
        val attributeSet = context.obtainStyledAttributes(attrs, StyleableAttrIds.systemAttrPair)
        val count = attributeSet.indexCount

        for (i in 0 until count) {
            val index = attributeSet.getIndex(i)
            when (index) {
                0 -> {
                    messageText.text = attributeSet.getString(index)
                }
                1 -> {
                    messageIcon.setImageDrawable(attributeSet.getDrawable(index))
                }
            }
        }

        attributeSet.recycle()
    }

    private fun hideWithCallback(onHide: (() -> Unit)?) {
        onButtonClick?.invoke()
        cancelAndHide(onHide)
    }

    private fun cancelAndHide(onHide: (() -> Unit)?) {
        hideMessageHandler.removeCallbacksAndMessages(null)
        hide(onHide)
    }

    private fun showLoadingText(stringResourceId: Int) {
        messageIcon.visibility = GONE
        messageProgressBar.visibility = VISIBLE
        messageText.setText(stringResourceId)
    }

    private fun showOrAnimate() {
        if (visibility == VISIBLE) {
            hide { animateIn() }
        } else {
            animateIn()
        }
    }

    /**
     * When the banner is visible, the loading text is set only after the old banner slides out.
     * loadingIsShown turns true only at that point, because hide clears it.
     */
    fun showLoading(stringResourceId: Int) {
        when (visibility) {
            VISIBLE -> hide {
                showLoadingText(stringResourceId)
                animateIn()
                loadingIsShown = true
            }
            else -> {
                showLoadingText(stringResourceId)
                animateIn()
                loadingIsShown = true
            }
        }
    }

    /**
     * With forceOverride false, persistent ends false, so any later showTimed or showPersistent
     * can replace the message. With true, both are ignored until hide runs, except another forced
     * showPersistent. No hide is scheduled, so the message stays until it is tapped.
     */
    fun showPersistent(persistentMessage: IconMessage, forceOverride: Boolean) {
        if (persistent && !forceOverride) {
            return
        }

        bindMessage(persistentMessage)
        showOrAnimate()

        messageBackground.setOnClickListener { cancelAndHide(null) }
        messageButton.setOnClickListener { hideWithCallback(null) }

        persistent = forceOverride
    }

    fun showTimed(timedMessage: IconMessage, duration: Long = 5000, onHide: (() -> Unit)? = null) {
        if (persistent) {
            return
        }

        bindMessage(timedMessage)
        showOrAnimate()

        scheduleHide(duration, onHide)

        messageBackground.setOnClickListener { cancelAndHide(onHide) }
        messageButton.setOnClickListener { hideWithCallback(onHide) }
    }

    /**
     * Drops any pending timed hide so that it does not run on a detached view.
     */
    override fun onDetachedFromWindow() {
        hideMessageHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private companion object {
        private val interpolator = DecelerateInterpolator(1.5f)
    }
}
