/*
 * Shows a stamp whose background drawable and rotation are chosen at random once, when the view is
 * built, and whose colors follow its state. Assigning state re-tints the background and the point
 * image: EMPTY greys the background and hides the point, IN_PROGRESS tints both cerulean, and
 * REDEEMED tints both grey with the point shown.
 */
package nl.ah.togo.generic.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import java.util.Random
import nl.ah.togo.R

class StampView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                          defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The initial EMPTY is stored without running the setter, so no style is applied until state
     * is first assigned.
     */
    var state: State2 = State2.EMPTY
        set(value) {
            field = value
            when (value) {
                State2.EMPTY -> applyEmptyStyle()
                State2.IN_PROGRESS -> applyInProgressStyle()
                State2.REDEEMED -> applyRedeemedStyle()
            }
        }

    init {
        // Attaching to this FrameLayout puts the layout's images in the tree that every
        // findViewById below searches.
        LayoutInflater.from(context).inflate(R.layout.view_stamp, this, true)
        applyRandomStamp()
    }

    // Picks one of the stamp drawables at random and gives it a random rotation
    private fun applyRandomStamp() {
        // nextInt(size) yields 0 to size-1, so each of the five drawables can be picked.
        findViewById<ImageView>(R.id.stampBackgroundImage).setImageResource(
            stampDrawables[Random().nextInt(
                stampDrawables.size
            )]
        )
        // The bound of 361 makes the rotation any whole degree from 0 to 360.
        findViewById<ImageView>(R.id.stampBackgroundImage).rotation = Random().nextInt(361).toFloat()
    }

    private fun applyEmptyStyle() {
        findViewById<ImageView>(R.id.stampBackgroundImage).setColorFilter(
            ContextCompat.getColor(context, R.color.light_grey_blue), PorterDuff.Mode.SRC_IN
        )
        // INVISIBLE keeps the point's space in the layout.
        findViewById<ImageView>(R.id.stampPointImage).visibility = View.INVISIBLE
    }

    private fun applyInProgressStyle() {
        // SRC_IN keeps the drawable's shape and replaces its colors with the tint.
        findViewById<ImageView>(R.id.stampBackgroundImage).setColorFilter(
            ContextCompat.getColor(context, R.color.cerulean), PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.stampPointImage).setColorFilter(
            ContextCompat.getColor(context, R.color.cerulean), PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.stampPointImage).visibility = View.VISIBLE
    }

    private fun applyRedeemedStyle() {
        findViewById<ImageView>(R.id.stampBackgroundImage).setColorFilter(
            ContextCompat.getColor(context, R.color.light_grey_blue), PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.stampPointImage).setColorFilter(
            ContextCompat.getColor(context, R.color.light_grey_blue), PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.stampPointImage).visibility = View.VISIBLE
    }

    enum class State2 {
        EMPTY, IN_PROGRESS, REDEEMED
    }

    companion object {
        private val stampDrawables = arrayListOf(
            R.drawable.ic_stamp_one,
            R.drawable.ic_stamp_two,
            R.drawable.ic_stamp_three,
            R.drawable.ic_stamp_four,
            R.drawable.ic_stamp_five
        )
    }
}
